package com.misalia.basis.log;

/**
 * A log that a user reads while work runs: it is held (acquired) while a piece of work writes to
 * it, and shows the entries that the work reports.
 */
public interface Log {

    /** Takes the log for a piece of work; the first holder starts a new section. */
    void acquire();

    /** Lets go of the log when the piece of work ends. */
    void release();

    /** Shows an entry. */
    void show(LogEntry entry);
}
