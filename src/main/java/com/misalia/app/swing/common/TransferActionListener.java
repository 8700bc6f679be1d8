package com.misalia.app.swing.common;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Runs the transfer action (copy, cut or paste) that the event's command names on the component
 * that has the focus, through that component's own transfer handler: a menu item reaches the table
 * that its popup was opened on.
 */
public class TransferActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent e) {
        final Object focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        if (!(focused instanceof JComponent)) {
            return;
        }
        final JComponent component = (JComponent) focused;
        final Action action = component.getActionMap().get(e.getActionCommand());
        if (action != null) {
            action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null));
        }
    }
}
