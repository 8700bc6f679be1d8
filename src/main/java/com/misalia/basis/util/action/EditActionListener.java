package com.misalia.basis.util.action;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Runs an edit command (the event's action command: cut, copy, paste, clear) on the component that
 * has the keyboard focus, through that component's own action of the name. "clear" removes the
 * selected text of a text component.
 */
public class EditActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent event) {
        final Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        if (!(focusOwner instanceof JComponent)) {
            return;
        }
        final JComponent component = (JComponent) focusOwner;
        final String command = event.getActionCommand();
        if ("clear".equals(command)) {
            if (component instanceof JTextComponent && ((JTextComponent) component).isEditable()) {
                ((JTextComponent) component).replaceSelection("");
            }
            return;
        }
        final Action action = component.getActionMap().get(command);
        if (action != null) {
            action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, command));
        }
    }
}
