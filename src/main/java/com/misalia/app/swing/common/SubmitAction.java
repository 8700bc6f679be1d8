/*
 * Enables submission once both title and name are entered and, in addition, a title option is
 * picked, the value list is empty, or a value is picked. Executing passes the data to the model's
 * handler and then hides the dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.DialogAction;

/**
 * Submits the data.
 */
class SubmitAction extends DialogAction {

    final ValueEditDialog owner;

    SubmitAction(ValueEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        if (owner.model.title == null) {
            return false;
        }

        if (owner.model.name == null) {
            return false;
        }

        if (owner.model.titleSelection.getSelected() != null) {
            return true;
        }

        if (owner.model.nameSelection.getSize() == 0) {
            return true;
        }

        if (owner.model.nameSelection.getSelected() == null) {
            return false;
        }

        return true;
    }

    public void execute() {
        owner.model.submit();
        owner.setVisible(false);
    }
}
