package com.misalia.app.server.domain.workflow;

import com.misalia.app.api.model.submission.WorkspaceStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The status of a participant's workspaces (or of the workspaces of the participants a user acts
 * for), one for each process, as each participant sees its own.
 */
public final class StatusList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<WorkspaceStatus> statuses;

    public StatusList(List<WorkspaceStatus> statuses) {
        this.statuses = new ArrayList<WorkspaceStatus>(statuses);
    }

    public List<WorkspaceStatus> getStatuses() {
        return Collections.unmodifiableList(statuses);
    }
}
