package com.misalia.app.api.model.submission;

import com.misalia.app.api.model.service.ExecutorInfo;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;

/**
 * What opening a workspace needs to know of one of its packages: the workspace, the package, the
 * status of its latest submission, who acted last, and where the submission stands.
 */
public final class TrayPackageInfo implements Serializable, com.misalia.app.model.core.workflow.AcceptanceStatus,
        com.misalia.app.data.model.process.ProcessOption {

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

    /** By column: the package, its status, the user who acted last, where it stands, the role there. */
    @Override
    public Object getValue(final int column) {
        switch (column) {
        case 0:
            return packageDefId;
        case 1:
            return status;
        case 2:
            return executor;
        case 3:
            return location;
        case 4:
            return role;
        default:
            throw new IndexOutOfBoundsException(String.valueOf(column));
        }
    }
}
