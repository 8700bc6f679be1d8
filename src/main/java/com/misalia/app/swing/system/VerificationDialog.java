package com.misalia.app.swing.system;

import com.misalia.basis.text.captions.AppContext;

import javax.swing.JFrame;

/**
 * Asks for the code of the user's authenticator app ({@link MfaCodeDialog}), as the security
 * settings do before they turn multi-factor authentication on.
 */
public final class VerificationDialog {

    private final MfaCodeDialog dialog;

    public VerificationDialog(final JFrame frame, final AppContext context) {
        this.dialog = new MfaCodeDialog(frame, context.getLocaleContext());
    }

    /** Shows the dialog with an empty code field and waits until it is closed. */
    public void display() {
        dialog.showDialog();
    }

    /** Whether the user accepted the code. */
    public boolean isConfirmed() {
        return dialog.isAccepted();
    }

    public int getCode() {
        return dialog.getResultCode();
    }

    /** Empties the code field after a code was refused. */
    public void clearInput() {
        dialog.codeField.setText("");
    }

    public void dispose() {
        dialog.dispose();
    }
}
