package com.misalia.app.common.framework;

import com.misalia.app.common.mlgadgets.Notifier;

/**
 * Shows that the client is working while a task runs: start before the work, stop after it. The
 * messages of the task (such as an empty clipboard) are shown through it too.
 */
public interface BusyIndicator extends Notifier {

    void start();

    void stop();

    /** Switches the framework's busy indication ({@link FrameworkSettings#setEnabled(boolean)}). */
    static void setBusy(boolean value) {
        FrameworkSettings.setEnabled(value);
    }
}
