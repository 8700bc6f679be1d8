/*
 * Command that the contributor dialog uses for its action bar and for its table rows. It is
 * enabled only while the model has a selected process, and closing it hides the dialog and clears
 * the dialog's shown flag.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.AbstractCommand;

final class CloseHandler extends AbstractCommand {
    final ContributorDialog dialog;

    CloseHandler(ContributorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean canExecute() {
        return dialog.model.getSelectedProcess() != null;
    }

    @Override
    public void close() {
        // The flag must be cleared here because the dialog's setVisible sets it only when showing
        // and never clears it, so hiding alone would leave isShown true.
        dialog.shown = false;
        dialog.setVisible(false);
    }
}
