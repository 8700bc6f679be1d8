/*
 * Command that marks the dialog as confirmed and hides it. It is enabled only while the dialog's
 * editable flag is set, and wasConfirmed reports the result afterwards.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.actions.Command;

class ConfirmAction extends Command {

    final TextViewerDialog dialog;

    private boolean confirmed;

    ConfirmAction(TextViewerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean isEnabled() {
        return dialog.editable;
    }

    @Override
    public void execute() {
        confirmed = true;
        dialog.setVisible(false);
    }

    boolean wasConfirmed() {
        return confirmed;
    }

}
