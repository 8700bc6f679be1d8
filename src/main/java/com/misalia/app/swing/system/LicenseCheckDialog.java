/*
 * Ties the shared closable-dialog behaviour to one LicenseDialog, whose contract model receives
 * the check-off choice whenever applyLicense runs.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.mlgadgets.ClosableDialog;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Close handler that LicenseDialog registers. Applying passes the check-off flag to the owning
 * dialog's contract model.
 */
class LicenseCheckDialog
extends ClosableDialog {
    final LicenseDialog owner;

    LicenseCheckDialog(LicenseDialog owner, JFrame topLevel, JDialog child, CaptionBundle captions, String titleId, UiModel settings, LocaleContext store) {

        super(topLevel, child, captions, titleId, settings, store);
        this.owner = owner;
    }

    protected void applyLicense(boolean checkOff) {
        // The owner's model is read on each call; LicenseDialog sets it in its constructor, before
        // buildLayout creates this handler.
        this.owner.model.applyContracts(checkOff);
    }
}
