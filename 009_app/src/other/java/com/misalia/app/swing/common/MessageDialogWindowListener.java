package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Runs the close handler when the window is being closed.
 */
class MessageDialogWindowListener extends WindowAdapter {
    final MessageDialog owner;

    MessageDialogWindowListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        // When the handler refuses, the close request is ignored and the dialog stays open.
        if (owner.closeHandler.canPerform())
            owner.closeHandler.perform();
    }

}
