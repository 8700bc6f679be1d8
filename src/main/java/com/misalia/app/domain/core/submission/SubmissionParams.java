package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TimestampValue;

/**
 * Immutable bundle of the values passed when a submission is executed.
 */
final class SubmissionParams {

    final ParticipantId submissionId;

    final Page mode;

    final UserAccountName context;

    /**
     * Holds the value the constructor receives as retry.
     */
    final boolean notify;

    final TimestampValue submissionTime;

    /**
     * Each argument is stored as given, with no null checks; the action kind under the name that
     * SubmissionState reads it by.
     */
    SubmissionParams(ParticipantId submissionId, Page executionMode, UserAccountName options, boolean retry, TimestampValue bounds) {
        this.submissionId = submissionId;
        this.mode = SubmissionState.kindOf(executionMode);
        this.context = options;
        this.notify = retry;
        this.submissionTime = bounds;
    }

}
