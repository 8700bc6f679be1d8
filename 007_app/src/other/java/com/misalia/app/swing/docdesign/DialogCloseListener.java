/*
 * Sends a window-close request through the dialog's confirm action, so closing validates and hides
 * the dialog just as confirming does.
 */
package com.misalia.app.swing.docdesign;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
    final DocumentDesignDialog owner;

    DialogCloseListener(DocumentDesignDialog x) {
        owner = x;
    }

    @Override
    public void windowClosing(WindowEvent ev) {
        owner.confirmAction.execute();
    }

}
