package com.misalia.app.common.ui;

/**
 * A task made ready by a model that runs when it is started (a load that a selection asks for).
 */
public interface PendingTask {

    /** Starts the task. */
    void start();
}
