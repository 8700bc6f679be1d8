package com.misalia.app.api.model.submission;

import com.misalia.app.api.model.service.ExecutorInfo;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;

/**
 * What opening a workspace needs to know of one of its packages: the workspace, the package, the
 * status of its latest submission, who acted last, and where the submission stands.
 */
public final class TrayPackageInfo implements Serializable, com.misalia.app.model.core.workflow.AcceptanceStatus {

    private final WorkspaceId workspaceId;
    private final LabeledValue packageDefId;
    private final StatusCode status;
    private final ExecutorInfo executor;
    private final LabeledValue<ParticipantId> location;
    private final ItemState role;

    public TrayPackageInfo(final WorkspaceId workspaceId, final LabeledValue packageDefId, final StatusCode status,
            final ExecutorInfo executor, final LabeledValue<ParticipantId> location, final ItemState role) {
        this.workspaceId = workspaceId;
        this.packageDefId = packageDefId;
        this.status = status;
        this.executor = executor;
        this.location = location;
        this.role = role;
    }

    @Override
    public String toString() {
        return workspaceId + ":" + packageDefId + ":" + status;
    }
}
