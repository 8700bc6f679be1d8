package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

/**
 * Hands the entered values to the dialog's callback and hides the dialog.
 */
@SuppressWarnings("serial")
class SaveEntryAction extends Executable {

    final NameEditDialog dialog;

    SaveEntryAction(NameEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean canExecute() {
        return null != dialog.entryModel.key && null != dialog.entryModel.name;
    }

    @Override
    public void doExecute() {
        // The callback runs before the dialog is hidden. Hiding does not dispose the dialog.
        dialog.entryModel.isSortEnabled();
        dialog.setVisible(false);
    }
}
