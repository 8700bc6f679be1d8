package com.misalia.app.swing.dimension;

import com.misalia.app.common.ui.AbstractUiAction;

/**
 * Confirm action of NewItemTableDialog.
 */
class CreateItemTableAction extends AbstractUiAction {

    /**
     * Dialog hosting this action.
     */
    final NewItemTableDialog dialog;

    CreateItemTableAction(NewItemTableDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * True once label, name and owner dimension have been set.
     */
    @Override
    public boolean canPerform() {
        return (dialog.model.label != null) && (dialog.model.dimensionName != null)
                && (dialog.model.dimensionList.getSelectedItem() != null);
    }

    @Override
    public void perform() {
        dialog.model.submit();
        // The dialog is hidden, not disposed, after the data has been submitted.
        dialog.setVisible(false);
    }
}
