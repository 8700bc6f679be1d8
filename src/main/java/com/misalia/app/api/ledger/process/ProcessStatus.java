package com.misalia.app.api.ledger.process;

/**
 * The status of a business process; stored by its ordinal. A new process is ACTIVE; START makes
 * it STARTED, the running process that takes submissions, and FINISH FINALIZED (BusinessProcess).
 */
public enum ProcessStatus {

    NEW,
    ACTIVE,
    STARTED,
    RUNNING,
    FINALIZED,
    REMOVED;

    /**
     * Returns the status stored under the ordinal; an unknown ordinal throws
     * IllegalArgumentException.
     */
    public static ProcessStatus fromOrdinal(final int ordinal) {
        final ProcessStatus[] statuses = values();
        if (ordinal < 0 || ordinal >= statuses.length) {
            throw new IllegalArgumentException("Unknown process status: " + ordinal);
        }
        return statuses[ordinal];
    }
}
