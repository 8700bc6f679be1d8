package com.misalia.app.api.model.submission;

import com.misalia.app.api.core.workflow.SubmissionStatus;

import java.io.Serializable;

/**
 * The status of a package's submission as the submission lists show it: the submission's status,
 * and, where a viewer is given, the viewer's role in it.
 */
public final class StatusCode implements Serializable {

    private final SubmissionStatus status;

    private final ItemState role;

    private StatusCode(final SubmissionStatus status, final ItemState role) {
        this.status = status;
        this.role = role;
    }

    public static StatusCode of(final SubmissionStatus status) {
        return new StatusCode(status, null);
    }

    public static StatusCode of(final SubmissionStatus status, final ItemState role) {
        return new StatusCode(status, role);
    }

    @Override
    public String toString() {
        return (role == null) ? String.valueOf(status) : status + ":" + role;
    }
}
