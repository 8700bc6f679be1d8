package com.misalia.app.api.model.submission;

import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.app.api.model.tray.Source;

import java.io.Serializable;

/**
 * One submission as the submission lists hand it out: its key, its status and how many actions
 * it has seen.
 */
public final class SubmissionRecord implements Serializable {

    private final Source submissionId;

    private final SubmissionStatus status;

    private final int actionCount;

    public SubmissionRecord(final Source submissionId, final SubmissionStatus status, final int actionCount) {
        this.submissionId = submissionId;
        this.status = status;
        this.actionCount = actionCount;
    }

    @Override
    public String toString() {
        return submissionId + ":" + status + ":" + actionCount;
    }
}
