package com.misalia.app.common.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Runs an action when its component is double-clicked, while the action is enabled.
 */
public class DoubleClickListener extends MouseAdapter {

    private final UiAction action;

    public DoubleClickListener(UiAction action) {
        this.action = action;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2 && action.isEnabled()) {
            action.execute();
        }
    }
}
