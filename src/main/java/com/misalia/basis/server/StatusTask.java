package com.misalia.basis.server;

/**
 * A task that reports its status as it runs.
 */
public interface StatusTask {

    /**
     * The task's next status report, or null when it has none.
     */
    TaskStatus nextStatus();
}
