package com.misalia.app.common.ui.event;

import javax.swing.SwingUtilities;

/**
 * Runs the changes of the models that the screens show on the event dispatch thread.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    /** Runs the action later on the event dispatch thread, after the events already queued. */
    public static void dispatch(final Runnable action) {
        SwingUtilities.invokeLater(action);
    }
}
