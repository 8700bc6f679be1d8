package com.misalia.app.common.view;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.ui.UiAction;

/**
 * An action run through the host of a window's actions: the window shows itself busy while the
 * action runs.
 */
public class WrappedAction implements UiAction {

    private final BusyIndicator host;

    private final UiAction action;

    /**
     * @param host shows the window busy; null for none
     * @param action the action
     */
    public WrappedAction(BusyIndicator host, UiAction action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void execute() {
        if (null == action || !action.isAvailable()) {
            return;
        }
        if (null != host) {
            host.start();
        }
        try {
            action.execute();
        } finally {
            if (null != host) {
                host.stop();
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return null != action && action.isAvailable();
    }
}
