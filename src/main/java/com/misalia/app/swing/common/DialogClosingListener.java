/*
 * Handles a MessageDialog's window close request by performing its closeGuard, but only when the
 * guard is enabled, which StayAwareClosePolicy ties to the dialog's stayWhenFinished flag.
 */
package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogClosingListener extends WindowAdapter {
    final MessageDialog dialog;

    /**
     * @param dialog
     */
    DialogClosingListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowClosing(WindowEvent arg0) {
        if (dialog.closeGuard.isEnabled()) {
            dialog.closeGuard.perform();
        }
    }
}
