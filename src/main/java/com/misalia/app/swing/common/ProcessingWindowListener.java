package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close box of a {@link ProcessingStatusDialog} follows the same rule as its close button:
 * while the close command is disabled, the close request has no effect.
 */
class ProcessingWindowListener extends WindowAdapter {

    final ProcessingStatusDialog dialog;

    ProcessingWindowListener(ProcessingStatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        if (dialog.closeCondition.isEnabled()) {
            dialog.closeCondition.perform();
        }
    }
}
