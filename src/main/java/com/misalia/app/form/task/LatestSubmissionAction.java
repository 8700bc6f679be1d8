/*
 * Finds the submission that a package tray resolves for one action page and participant, and
 * produces that submission's tasks for the action. It overrides loadSubmissions, isCompletable and
 * getDefinition of SubmissionWorkflow. loadSubmissions records the chosen submission, which
 * getDefinition returns afterwards.
 */
package com.misalia.app.form.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.tray.TrayKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.codec.Pair;
import java.util.Collections;
import java.util.List;
import com.misalia.basis.message.LocalizedText;


/**
 * Executes the latest submission action.
 */
public final class LatestSubmissionAction extends SubmissionWorkflow {

    private final Page actionTarget;
    private final TrayKey formRef;
    private final String participantCode;
    private final String processCode;
    private final boolean latestOnly;

    private Submission resultDefinition;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     * @param  actionTarget  the action target
     * @param  formRef  the package locator
     * @param  filter  the form list filter
     * @param  participantCode  the participant code
     * @param  processTarget  the process code
     * @param  latestOnly  the latest-only flag
     */
    public LatestSubmissionAction(
        ApplicationId parent, Page actionTarget, TrayKey formRef, ParticipantId filter,
        String participantCode, String processTarget, boolean latestOnly
    ) {
        // The parent id, filter and participant code are passed to the superclass, and the code is
        // also kept here for getKey.
        super(parent, filter, participantCode);

        this.processCode = processTarget;
        this.actionTarget = actionTarget;
        this.formRef = formRef;
        this.participantCode = participantCode;
        this.latestOnly = latestOnly;
    }


// SubmissionWorkflow

    /**
     * {@inheritDoc}
     */
    @Override
    List<? extends CommandStep> loadSubmissions(ApplicationId parent, String userKey,
            List<Message> resultRefs) {
        UserAccountOperations accounts =
            ServiceLocator.lookup(UserAccountService.class).getOperations();
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(parent);
        // The participant is looked up by the inherited submission value, not by the
        // participantCode field.
        Criteria participant =
            session.getContext().getApplication().getParticipantProvider().findByKey(submission);
        // The account is resolved from the caller's user key and is passed to actionsFor as the
        // acting user.
        UserAccount user = accounts.getAccount(accounts.resolveId(userKey));
        SubmissionTray formActions = session.workspaces().locatePackage(formRef);
        setDetail("APPLICATION=" + session.application().label() + ",ACTION=" +
                    actionTarget + ",PARTICIPANT=" + participant.label());
        // resolveAction returns a pair: the first element is cast to Submission and the second to
        // Message. The latestOnly flag is passed through unchanged.
        Pair actionDataRef = formActions.resolveAction(
            actionTarget, participant, latestOnly);
        // A non-null message is appended to the caller's list even when no submission was found.
        if (actionDataRef.second != null) {
            resultRefs.add((Message) actionDataRef.second);
        }

        Submission actionData = (Submission) actionDataRef.first;
        // Without a submission the result is an empty list, and resultDefinition keeps its old
        // value, which is null unless an earlier call set it.
        if (actionData == null) {
            return Collections.emptyList();
        } else {
            resultDefinition = actionData;
            // The tasks are built with the current timestamp, the stored process code and two
            // false flags, so a repeated call can yield tasks carrying a different time.
            List<Task> results =
                actionData.actionsFor(actionTarget, participant, user,
                    TimestampValue.now(), false, processCode,
                    false);
            return results;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isCompletable() {
        // Whether the workflow can complete is decided by the action page alone.
        return actionTarget.isCompleting();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    Submission getDefinition() {
        return resultDefinition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Latest Submission Action" },
                { "ja", "最新提出パッケージアクション" }
            });
    }

    @Override
    protected String getKey() {
        // The key includes both the inherited submission value and the participantCode field.
        return application + "," + actionTarget + "," + formRef + "," + submission + "," +
                   participantCode;
    }
}
