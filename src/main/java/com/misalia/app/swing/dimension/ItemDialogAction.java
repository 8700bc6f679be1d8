package com.misalia.app.swing.dimension;

import com.misalia.app.common.ui.AbstractUiAction;

/**
 * Confirm action of NewItemDialog.
 */
class ItemDialogAction extends AbstractUiAction {

    /**
     * Dialog hosting this action.
     */
    final NewItemDialog dialog;

    ItemDialogAction(NewItemDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     *
     * This will be true if label, name and owner dimension have been set.
     */
    @Override
    public boolean canPerform() {
        // Only null blocks the action, so empty strings count as set.
        return (dialog.model.label != null) && (dialog.model.name != null) &&
            (dialog.model.itemList.getSelected() != null);
    }

    @Override
    public void perform() {
        dialog.model.submit();
        // The dialog is hidden, not disposed, after the data has been submitted.
        dialog.setVisible(false);
    }
}
