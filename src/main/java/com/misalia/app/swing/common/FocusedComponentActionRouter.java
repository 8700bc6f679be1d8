/*
 * Tracks the component that holds permanent keyboard focus and replays each incoming action
 * command on that component's own action map. The constructor registers with the current keyboard
 * focus manager, so tracking starts as soon as an instance exists.
 */
package com.misalia.app.swing.common;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;

/**
 * Forwards an action command to the action of the same name in the action map
 * of the component that currently holds the permanent keyboard focus.
 */
public class FocusedComponentActionRouter implements ActionListener, PropertyChangeListener {

    private JComponent focusedComponent = null;

    public FocusedComponentActionRouter() {
        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        manager.addPropertyChangeListener("permanentFocusOwner", this);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        // A focus owner that is not a JComponent, or a null new value when focus leaves, clears
        // the target, and later commands are then ignored.
        if (e.getNewValue() instanceof JComponent component) {
            focusedComponent = component;
        } else {
            focusedComponent = null;
        }
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (focusedComponent == null) {
            return;
        }
        String key = event.getActionCommand();
        ActionMap actionMap = focusedComponent.getActionMap();
        Action action = actionMap.get(key);
        if (action != null) {
            // The new event names the focused component as its source instead of the source of the
            // incoming event.
            final ActionEvent actionEvent =
                    new ActionEvent(
                            focusedComponent,
                            ActionEvent.ACTION_PERFORMED,
                            key);
            action.actionPerformed(actionEvent);
        }
    }
}
