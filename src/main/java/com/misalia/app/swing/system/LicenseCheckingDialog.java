/*
 * WindowCloseable whose close hook calls refreshContract on the license dialog's model with the
 * flag it receives; LicenseManagementDialog installs one instance both as its action close handler
 * and, through DialogCloseListener, as its window-close handler.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.mlgadgets.WindowCloseable;
import com.misalia.app.common.ui.PropertyOwner;

import javax.swing.JDialog;
import javax.swing.JFrame;

class LicenseCheckingDialog
extends WindowCloseable {

	final LicenseManagementDialog owner;

    LicenseCheckingDialog(final LicenseManagementDialog owner, final JFrame frame, final JDialog dialog, final CaptionBundle captions, 
            String formCaption, final PropertyOwner model) {
        super(frame, dialog, captions, formCaption, model);
        this.owner = owner;
    }

    protected void handleClose(boolean useDefaultAction) {
    	owner.model.refreshContract(useDefaultAction);
    }
 
}
