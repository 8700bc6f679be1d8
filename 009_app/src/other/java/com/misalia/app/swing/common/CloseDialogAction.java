/*
 * Swing action that disposes the settings dialog it was built with; the dialog binds it to the
 * Escape key of its root pane.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {
    final UserSettingsDialog dialog;

    CloseDialogAction(UserSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.dispose();
    }
}
