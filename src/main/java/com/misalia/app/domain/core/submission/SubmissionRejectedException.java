package com.misalia.app.domain.core.submission;

/**
 * Thrown when a tray refuses a submission: its process is not running, or the tray is closed or
 * the executor may not submit into it.
 */
public final class SubmissionRejectedException extends IllegalStateException {

    private static final long serialVersionUID = 1L;

    SubmissionRejectedException(final boolean processLocked) {
        super(processLocked
                ? "The process is not running: the tray takes no submission."
                : "The tray takes no submission from this executor.");
    }
}
