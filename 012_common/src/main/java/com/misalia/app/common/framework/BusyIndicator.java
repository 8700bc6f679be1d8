package com.misalia.app.common.framework;

/**
 * Shows that the client is working while a task runs: start before the work, stop after it.
 */
public interface BusyIndicator {

    void start();

    void stop();
}
