package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.model.ActionBase;

/**
 * Confirming action of {@link FormSelectionDialog}.
 *
 * <p>Enabled while the dialog's model has a selected form; performing it clears the
 * dialog's {@code chosen} flag and hides the dialog.</p>
 */
final class CloseDialogAction extends ActionBase {

    final FormSelectionDialog owner;

    /**
     * @param owner The dialog that hosts the action.
     */
    CloseDialogAction(FormSelectionDialog owner) {
        super();
        this.owner = owner;
    }

    /**
     * Action is available only when a form is selected.
     */
    @Override
    public boolean isActionEnabled() {
        // Reads the model's selection holder, not its value, so a non-null holder is enough to
        // enable the action.
        return owner.form.getSelectedForm() != null;
    }

    /**
     * Clear the dialog's flag and hide it.
     */
    @Override
    public void perform() {
        // Cleared before hiding, so the caller sees false when the modal setVisible(true) returns.
        owner.chosen = false;
        owner.setVisible(false);
    }
}
