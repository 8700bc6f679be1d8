package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The search button of a lookup cell's editor: offers the lookup items in a selection dialog and
 * selects the chosen one in the combo, as {@link MemberSelectAction} does for members.
 */
class SearchActionListener implements ActionListener {
    final LookupCellEditor owner;
    final JFrame frame;
    final CaptionBundle captions;

    SearchActionListener(final LookupCellEditor owner, final JFrame frame, final CaptionBundle captions) {
        this.owner = owner;
        this.frame = frame;
        this.captions = captions;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The combo lists the formatted items in the lookup document's order.
        final ComboBoxModel<?> model = owner.comboBox.getModel();
        final Object[] items = new Object[model.getSize()];
        for (int i = 0; i < items.length; i++) {
            items[i] = model.getElementAt(i);
        }
        final Object selected = JOptionPane.showInputDialog(frame, null, captions.get("dialog.title.select.member"),
                JOptionPane.PLAIN_MESSAGE, null, items, owner.comboBox.getSelectedItem());
        if (selected != null) {
            owner.comboBox.setSelectedItem(selected);
        }
    }
}
