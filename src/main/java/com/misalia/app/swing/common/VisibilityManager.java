package com.misalia.app.swing.common;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listens to a program's main window: while the window is meant to be visible, each time it is
 * shown it comes to the front and takes the focus.
 */
public class VisibilityManager extends ComponentAdapter {

    private final Window window;
    private boolean visible;

    public VisibilityManager(Window window) {
        this.window = window;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        if (visible) {
            window.toFront();
            window.requestFocus();
        }
    }
}
