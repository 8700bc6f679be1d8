package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the lookup combo's selected index into its editor; -1 stands for no selection. Events
 * fired while the editor refills the combo are ignored.
 */
class ComboActionListener implements ActionListener {
    final LookupCellEditor owner;

    ComboActionListener(final LookupCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (owner.suppressEvents) {
            return;
        }
        owner.selectedIndex = owner.comboBox.getSelectedIndex();
    }
}
