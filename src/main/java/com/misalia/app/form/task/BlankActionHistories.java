/*
 * A task that reads the history entries of one package tray inside one workspace of an application
 * session. The constructor fixes the application, workspace and package. execute resolves them
 * through the session, records a detail line naming all three, and stores the tray's history list,
 * which getHistories returns afterwards.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.submission.TrayHistoryEntry;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.service.ServiceLocator;
import java.util.List;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;


/**
 * Lists the histories of blank action.
 */
public final class BlankActionHistories extends LockedEnvTask {

    private final WorkspaceId workspace;
    private final PackageId packageRef;

    private List<TrayHistoryEntry> histories;

    /**
     * Creates an instance.
     *
     * @param  parent  the parent context
     * @param  workspace  the workspace
     * @param  packageRef  the package reference
     */
    public BlankActionHistories(
        ApplicationId parent, WorkspaceId workspace,
        PackageId packageRef
    ) {
        super(parent);
        
        this.workspace = workspace;
        this.packageRef = packageRef;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(CommandContext input) {
        // The session is looked up by the inherited application id on every run, so the task keeps
        // no session reference between calls.
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(application);
        SubmissionTray2 workspaceData =
            session.getContexts().findWorkspace(workspace);
        // The tray is cast to SubmissionTray, so a tray of another type makes the cast throw
        // ClassCastException before any detail or history is set.
        SubmissionTray packageData =
            (SubmissionTray) workspaceData.getTray(packageRef);
        setDetail("APPLICATION=" + session.application().label() + ",WORKSPACE=" +
                    workspaceData.getLedgerText() + ",PACKAGE=" + packageData.getPackageDefinition().label());
        // Stored for getHistories, which returns null until execute has reached this line.
        histories = packageData.getHistory();
    }

    /**
     * Returns the action history information.
     *
     * @return  the action histories
     */
    public List<TrayHistoryEntry> getHistories() {
        return histories;
    }

    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Retrieve Blank Action Histories" },
                { "ja", "空白のアクション履歴取得" }
            });
    }

    @Override
    protected String getKey() {
        // The key joins application, workspace and package with commas, so two tasks on the same
        // package of the same workspace produce the same key.
        return application + "," + workspace + "," + packageRef;
    }
}
