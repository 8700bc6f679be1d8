package com.misalia.app.common.action;

/**
 * The state of a screen's model that its commands ask before they run: whether the model is busy
 * with a task.
 */
public interface ModelStatus {

    boolean isBusy();
}
