/*
 * Close action for ProcessSelectionDialog, enabled only once the dialog's model has a selected
 * process.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.SimpleAction;

final class CloseAction extends SimpleAction {

    final ProcessSelectionDialog dialog;

    CloseAction(ProcessSelectionDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean isEnabled() {
        return dialog.model.getSelectedProcess() != null;
    }

    @Override
    public void perform() {
        // The flag is cleared here, because the dialog's own setVisible only ever sets it to true.
        dialog.shown = false;
        dialog.setVisible(false);
    }
}
