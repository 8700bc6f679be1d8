package com.misalia.app.service.command.form;

import com.misalia.app.api.model.definition.PackageKey;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.workspace.SecondaryForm;
import com.misalia.app.form.task.SubmitPackageAction;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.SteppedCommand;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.client.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;

/**
 * The contributor's submission of a package, as its submit action sends it: the server
 * runs the package submission ({@link SubmitPackageAction}) in its steps, and the client reads
 * whether it went through and the messages that tell why not.
 */
public class SubmitFormsCommand extends SteppedCommand {
    private static final long serialVersionUID = 1L;

    /** The submission; dropped once it has run, since its server-side state does not travel back. */
    private SubmitPackageAction submission;
    private final String key;
    private List<OperationResult> messages;

    /**
     * @param context the application
     * @param submitter the participant that submits
     * @param session the client's session: its user submits
     * @param workspaceId the workspace whose package is submitted
     * @param selectedPackage the package
     * @param comment the comment of the submission
     * @param force whether the package goes without the check first
     */
    public SubmitFormsCommand(final RecordRepository context, final SecondaryForm submitter, final Session session,
            final WorkspaceId workspaceId, final KeyedValue<PackageRecord> selectedPackage, final String comment,
            final Locale locale, final boolean force) {
        this.submission = new SubmitPackageAction(context, (ParticipantId) submitter, session.getUser(), workspaceId,
                (PackageKey) selectedPackage.getValue(), comment, locale, force);
        this.key = context + "," + session.getUser() + "," + workspaceId + "," + selectedPackage.getValue();
    }

    @Override
    public List<Lock> getLocks() {
        return submission == null ? Collections.<Lock>emptyList() : submission.getLocks();
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public CommandStep createStep() {
        final CommandStep step = submission == null ? null : submission.createStep();
        if (step == null && submission != null) {
            messages = new ArrayList<OperationResult>((List) submission.getMessages());
            submission = null;
        }
        return step;
    }

    /** Whether the package was submitted: no message stopped it. */
    public boolean isSucceeded() {
        return messages != null && messages.isEmpty();
    }

    /** The messages that stopped the submission; null before it has run. */
    public List<OperationResult> getMessages() {
        return messages;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
                { "en", "Submit Package" },
                { "ja", "パッケージ提出" },
        });
    }

    @Override
    protected String getKey() {
        return key;
    }
}
