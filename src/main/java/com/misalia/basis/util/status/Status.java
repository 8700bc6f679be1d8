package com.misalia.basis.util.status;

/**
 * How a unit of work stands: what a queued task reports to the thread that runs it, and what a
 * visitor answers to go on.
 */
public enum Status {
    /** Nothing is waiting to run. */
    IDLE,
    /** The work is done in one run. */
    INSTANT,
    /** The work may need more than one run. */
    NORMAL,
    /** The work takes many runs, e.g. an import. */
    LONG_RUNNING,
    /** Go on with the next item. */
    CONTINUE
}
