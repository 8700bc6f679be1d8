/*
 * Confirm button action for PasswordDialog: it marks the dialog confirmed, then hides it. Hiding
 * keeps the flag, since setVisible clears it only when showing.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractCommand;

final class PasswordConfirmAction extends AbstractCommand {
    final PasswordDialog dialog;

    PasswordConfirmAction(PasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void execute() {
        dialog.confirmed = true;
        dialog.setVisible(false);
    }
}
