package com.misalia.app.common.ui;

/**
 * Says whether a model is at work, so that an action waits.
 */
public interface BusyIndicator {

    boolean isBusy();
}
