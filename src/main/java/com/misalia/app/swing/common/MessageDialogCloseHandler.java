package com.misalia.app.swing.common;

import java.awt.Window;

import com.misalia.app.common.ui.DialogCloser;

/**
 * Closes the message dialog only when it is set to stay when finished.
 */
class MessageDialogCloseHandler extends DialogCloser {
    final MessageDialog owner;

    MessageDialogCloseHandler(MessageDialog owner, Window ownerWindow) {
        super(ownerWindow);
        this.owner = owner;
    }

    @Override
    public boolean canPerform() {
        // Reads the dialog's stayWhenFinished field, not the stored preference.
        return super.canPerform() && owner.stayWhenFinished;
    }

}
