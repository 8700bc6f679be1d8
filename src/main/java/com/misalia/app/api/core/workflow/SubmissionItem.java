package com.misalia.app.api.core.workflow;

import com.misalia.app.api.model.service.ExecutorInfo;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

/**
 * One line of a submission's action history: the workspace of the participant, who acted, the
 * action, when, and the comment. A participant whose turn is still to come has only its workspace.
 */
public final class SubmissionItem implements Serializable, com.misalia.app.domain.model.contrib.ActionEntry {

    private static final long serialVersionUID = 1L;

    private final WorkspaceId workspace;

    private final ExecutorInfo executor;

    private final Page action;

    private final TimestampValue time;

    private final String comment;

    public SubmissionItem(final WorkspaceId workspace, final ExecutorInfo executor, final Page action,
            final TimestampValue time, final String comment) {
        this.workspace = workspace;
        this.executor = executor;
        this.action = action;
        this.time = time;
        this.comment = comment;
    }

    /** The action taken; null for a participant whose turn is still to come. */
    @Override
    public Page getActionView() {
        return action;
    }

    /** The workspace of the participant. */
    @Override
    public WorkspaceId getHistoryModel() {
        return workspace;
    }

    @Override
    public String getComment() {
        return comment;
    }

    /** The workspace of the participant whose step it is. */
    @Override
    public WorkspaceId getParticipant() {
        return workspace;
    }

    @Override
    public ExecutorInfo getPersonInCharge() {
        return executor;
    }

    @Override
    public Page getAction() {
        return action;
    }

    @Override
    public TimestampValue getDateTime() {
        return time;
    }

    @Override
    public String toString() {
        return workspace + ":" + executor + ":" + action + ":" + time;
    }
}
