package com.misalia.app.common.mlgadgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * Gives the focus to the dialog's default button when the dialog opens: the first enabled one of
 * OK, execute, cancel and close.
 */
class FocusOnOpenListener extends WindowAdapter
{
    final ModelDialog dialog;

    FocusOnOpenListener(ModelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        ButtonBar bar = dialog.getButtonPanel();
        for (JButton button : new JButton[] { bar.getOkButton(), bar.getExecuteButton(),
                bar.getCancelButton(), bar.getCloseButton() }) {
            if (button != null && button.isEnabled()) {
                button.requestFocusInWindow();
                return;
            }
        }
    }
}
