/*
 * Writes the checkbox's selected state to preferences on each action event. It leaves the dialog's
 * stayWhenFinished field unchanged.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the state of the "stay when finished" checkbox.
 */
class MessageDialogStayToggleListener implements ActionListener {
    final MessageDialog owner;

    MessageDialogStayToggleListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ignore) {
        // Handles an action event that arrives before initComponents has assigned the checkbox.
        if (owner.stayCheckBox == null)
            return;
        owner.saveStayWhenFinished(owner.stayCheckBox.isSelected());
    }
    
}
