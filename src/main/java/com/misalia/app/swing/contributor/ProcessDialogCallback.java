/*
 * An action tied to a process selection dialog. It is enabled only while the dialog's model has a
 * selected process, and closing it clears the dialog's shown flag and then hides the dialog.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.ActionBase;

final class ProcessDialogCallback  extends ActionBase {

    final ProcessSelectionDialog dialog;

    ProcessDialogCallback (ProcessSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean queryEnabled() {  // Query enabled
        return dialog.model.getSelectedProcess() != null;
    }

    public void close() {
        dialog.shown = false;
        dialog.setVisible (false);
    }


}  // ProcessDialogCallback
