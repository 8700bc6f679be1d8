package com.misalia.app.service.request.contrib;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The spreadsheet link's request for the latest finally approved submission of a package in the
 * workspace that the contributor looks from: its tray's latest submission where that is approved,
 * else the approved one before it ({@link Submission#getPreviousApproved()}). Nothing is handed
 * back where there is none.
 */
public class PreviousApprovalRequest extends SubmissionInfo {
    private static final long serialVersionUID = 1L;

    private final RecordRepository context;

    private final WorkspaceId workspaceRef;

    private final PackageId packageRef;

    /**
     * @param pkg the package, or the keyed value that the contributor's package list holds it in
     */
    public PreviousApprovalRequest(final RecordRepository context, final WorkspaceId workspaceRef, final Object pkg) {
        this.context = context;
        this.workspaceRef = workspaceRef;
        this.packageRef = (PackageId) (pkg instanceof KeyedValue ? ((KeyedValue) pkg).getValue() : pkg);
    }

    @Override
    public List<Lock> getLocks() {
        return Collections.singletonList(ApplicationLocks.lockFor(this.context));
    }

    @Override
    public void execute(final CommandContext context) {
        final SubmissionTray tray = (SubmissionTray) ServiceLocator.get(SessionService.class).getContexts()
                .findWorkspace(this.workspaceRef).getTray(this.packageRef);
        Submission approved = tray == null ? null : tray.getLatestSubmission();
        if (approved != null && !approved.isApproved()) {
            approved = approved.getPreviousApproved();
        }
        show(approved, true);
        setDetail("SUBMISSION=" + (approved == null ? null : approved.getId()));
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Latest Approved Submission of Package"},
            {"ja", "パッケージの最終承認済み提出パッケージ情報取得"}
        });
    }

    @Override
    protected String getKey() {
        return this.workspaceRef + "," + this.packageRef;
    }
}
