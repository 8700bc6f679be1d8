package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The dismiss timer's listener: when the delay has passed, the message dialog is dismissed (see
 * DialogDismisser), unless the saved stay preference keeps it open.
 */
class DismissListener implements ActionListener {
    final MessageDialog dialog;

    DismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The timer fires on the event thread, so the dismisser runs at once.
        new DialogDismisser(this).run();
    }
}
