/*
 * Saves the stay checkbox's new state as the stored preference each time it is toggled; it does
 * not change the dialog's stayWhenFinished flag.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StayCheckBoxListener implements ActionListener {
    final MessageDialog dialog;

    /**
     * @param dialog
     */
    StayCheckBoxListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Covers the case where the checkbox has not been created yet.
        if (dialog.stayCheckBox == null) {
            return;
        }
        boolean stays = dialog.stayCheckBox.isSelected();
        dialog.savePreference(stays);
    }
}
