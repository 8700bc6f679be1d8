package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.tray.Page;
import com.misalia.basis.config.Options;
import com.misalia.basis.store.value.Bounds;

/**
 * Immutable bundle of the values passed when a submission is executed.
 */
final class SubmissionParams {

    final ParticipantId submissionId;

    final Page mode;

    final Options context;

    /**
     * Holds the value the constructor receives as retry.
     */
    final boolean notify;

    final Bounds submissionTime;

    /**
     * Each argument is stored as given, with no null checks.
     */
    SubmissionParams(ParticipantId submissionId, Page executionMode, Options options, boolean retry, Bounds bounds) {
        this.submissionId = submissionId;
        this.mode = executionMode;
        this.context = options;
        this.notify = retry;
        this.submissionTime = bounds;
    }

}
