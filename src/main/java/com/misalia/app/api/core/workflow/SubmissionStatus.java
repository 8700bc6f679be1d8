package com.misalia.app.api.core.workflow;

/**
 * The status of a submission; stored by its ordinal. A submission is PENDING from its submission
 * on; SubmissionState reports it DELEGATED while the participant where it stands has delegated it.
 */
public enum SubmissionStatus {

    NONE,
    PENDING,
    DELEGATED,
    FORWARDED,
    SUBMITTED;

    /**
     * Returns the status stored under the ordinal; an unknown ordinal throws
     * IllegalArgumentException.
     */
    public static SubmissionStatus fromOrdinal(final int ordinal) {
        final SubmissionStatus[] statuses = values();
        if (ordinal < 0 || ordinal >= statuses.length) {
            throw new IllegalArgumentException("Unknown submission status: " + ordinal);
        }
        return statuses[ordinal];
    }

    /**
     * True while a submission is on its way along its route (pending, forwarded or submitted): a
     * tray in such a status takes no new submission. NONE (nothing submitted) and DELEGATED (given
     * back to its submitter) leave the tray open.
     */
    public static boolean isClosed(final SubmissionStatus status) {
        return status != NONE && status != DELEGATED;
    }
}
