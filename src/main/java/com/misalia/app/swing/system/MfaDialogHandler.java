package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * The OK action of the MFA code dialog: once all six digits are entered, it takes them (the field
 * holds each followed by two spaces) as the result code and closes the dialog; before, it does
 * nothing.
 */
final class MfaDialogHandler extends AbstractCommand {
    private static final int DIGITS = 6;

    final MfaCodeDialog dialog;

    MfaDialogHandler(MfaCodeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    private String digits() {
        return dialog.codeField == null ? "" : dialog.codeField.getText().replace(" ", "");
    }

    public void execute() {
        if (digits().length() != DIGITS) {
            return;
        }
        // The result is set before hiding so the caller waiting in setVisible(true) sees it.
        dialog.resultCode = Integer.parseInt(digits());
        dialog.accepted = true;
        dialog.setVisible(false);
    }
}
