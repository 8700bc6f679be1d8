/*
 * Command that hides its text dialog without recording any result.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.actions.Command;

class CloseAction extends Command {

    final TextDialog dialog;

    CloseAction(TextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        dialog.setVisible(false);
    }

}
