/*
 * Command behind the Select Templates button: each run builds a new template dialog from the
 * panel's frame, bundles, context and model and shows it, and the command is enabled only while
 * the model is editable.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.ui.AbstractCommand;

class OpenTableDialogAction extends AbstractCommand {

    final PeriodTablePanel owner;

    OpenTableDialogAction(PeriodTablePanel owner) {
        this.owner = owner;
    }

    public void perform() {
        PeriodTableDialog dialog = new PeriodTableDialog(
            owner.getFrame(), owner.bundles, owner.context,
            owner.model
        );
        dialog.setVisible(true);
    }

    @Override
    public boolean canExecute() {
        return owner.model.isEditable();
    }
}
