package com.misalia.core.progress;

/**
 * Shows that a job runs: from start to finish, with the messages that it sets meanwhile.
 */
public interface ProgressMonitor {

    void start();

    void setMessage(ProgressMessage message);

    void finish();
}
