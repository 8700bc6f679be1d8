package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.ClosableDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window-close request on the license dialog to a ClosableDialog. That dialog is the
 * LicenseCheckDialog tracker, which decides whether closing goes ahead.
 */
class LicenseWindowListener
extends WindowAdapter {
    final ClosableDialog dialog;
    final LicenseDialog owner;

    LicenseWindowListener(LicenseDialog owner, ClosableDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        // This only runs the tracker's close request. The dialog uses DO_NOTHING_ON_CLOSE, so the
        // window stays open unless the tracker closes it.
        this.dialog.requestClose();
    }
}
