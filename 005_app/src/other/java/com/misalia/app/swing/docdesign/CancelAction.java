/*
 * Cancels the form design dialog: perform sets a flag, which wasCancelled reports afterwards, and
 * hides the dialog, and isCancel returns true to mark it as the dialog's cancel action.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.BaseAction;

class CancelAction extends BaseAction {

    final FormDesignDialog dialog;
    private boolean cancelled = false;

    public CancelAction(FormDesignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public void perform() {
        cancelled = true;
        dialog.setVisible(false);
    }

    public boolean wasCancelled() {
        return cancelled;
    }
}
