package com.misalia.app.service.request.contrib;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerJob;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The spreadsheet link's request for the workspace that the contributor looks from: its
 * participant's label (the workspace's label key) and name (its description), as
 * {@link com.misalia.app.form.task.RetrieveWorkspaceInformation} finds the workspace.
 */
public class WorkspaceViewRequest extends ServerJob {
    private static final long serialVersionUID = 1L;

    private final WorkspaceId workspaceRef;

    private Label labelKey;

    private LocalizedString description;

    public WorkspaceViewRequest(final WorkspaceId workspaceRef) {
        this.workspaceRef = workspaceRef;
    }

    @Override
    public void execute(final CommandContext context) {
        final SubmissionTray2 workspace = ServiceLocator.get(SessionService.class).getContexts().findWorkspace(this.workspaceRef);
        this.labelKey = workspace.getParticipantRef().label();
        this.description = workspace.getParticipantRef().name();
        setDetail("WORKSPACE=" + this.workspaceRef);
    }

    /** The label of the workspace's participant; null before the server has run the request. */
    public Label getLabelKey() {
        return this.labelKey;
    }

    /** The name of the workspace's participant; null before the server has run the request. */
    public LocalizedString getDescription() {
        return this.description;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Viewer Workspace"},
            {"ja", "参照ワークスペース情報取得"}
        });
    }

    @Override
    protected String getKey() {
        return String.valueOf(this.workspaceRef);
    }
}
