/*
 * Makes a shortcut's key strokes run its action anywhere in a frame: register maps each stroke to
 * the action's name in the root pane's focused-window input map, then maps that name to a wrapper
 * that runs the action.
 */
package com.misalia.framework.ui.window;

import com.misalia.framework.ui.action.ShortcutAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Registers shortcuts with windows: a shortcut's key strokes run its action anywhere in the
 * window, while the action can run.
 */
public final class ShortcutRegistry {

    private static final ShortcutRegistry INSTANCE = new ShortcutRegistry();

    private ShortcutRegistry() {
    }

    public static ShortcutRegistry getInstance() {
        return INSTANCE;
    }

    public void register(JFrame frame, final ShortcutAction action) {
        JComponent root = frame.getRootPane();
        for (KeyStroke stroke : action.getKeyStrokes()) {
            // Every stroke maps to the same name, so a later action with an equal name takes over
            // these strokes.
            root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, action.getName());
        }
        root.getActionMap().put(action.getName(), new AbstractAction(action.getName()) {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Checked at each key press, so an action that cannot run stays bound but does
                // nothing.
                if (action.canExecute()) {
                    action.execute();
                }
            }
        });
    }
}
