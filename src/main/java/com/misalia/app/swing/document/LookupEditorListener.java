package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.common.model.LookupItem;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Listener for edit events of the lookup editor.
 */
class LookupEditorListener implements CellEditorListener {
    /**
     * The containing instance.
     */
    final LookupCellEditor owner;

    /**
     * The parent frame instance.
     */
    final JFrame frame;

    /**
     * Creates instance.
     * @param owner LookupCellEditor the containing editor.
     * @param frame JFrame the parent frame.
     */
    LookupEditorListener(LookupCellEditor owner,
                         JFrame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    /**
     * Applies the edited value to the lookup document and
     * shows the resulting row later.
     * @param event {@link ChangeEvent} change event.
     */
    @Override
    public void editingStopped(ChangeEvent event) {
        // Ignores stops that arrive while the combo box model is being refilled.
        if (owner.suppressEvents) {
            return;
        }
        // The document is null after a cancel, so there is nothing to apply.
        if (owner.document == null) {
            return;
        }

        final DocumentEntry value;
        // Without new items only a list choice counts; typed text is ignored and the value stays
        // null.
        if (!owner.document.allowsNewItems()) {
            // select one from the list
            if (owner.selectedIndex >= 0) {
                LookupItem item =
                        (LookupItem) owner.document.getItems().get(owner.selectedIndex);
                value = owner.document.applyItem(item);
            } else {
                value = null;
            }
        } else {
            // In editable mode the selected item is the combo box text, either a formatted "name
            // [code]" entry or text the user typed.
            String itemName = (String) owner.comboBox.getSelectedItem();
            if (itemName == null || itemName.trim().length() <= 0) {
                value = null;
            } else {
                final LookupItem item;
                if (owner.selectedIndex >= 0) {
                    item = (LookupItem) owner.document.getItems().get(owner.selectedIndex);
                } else {
                    // Typed text is matched by name against the known items; an unknown name
                    // creates a new item.
                    List<LookupItem> items = (List<LookupItem>) (List) owner.document.getKnownItems();
                    int index = owner.indexOfItem(itemName, items, owner.translator);
                    if (index < 0) {
                        item = owner.document.createItem(itemName);
                    } else {
                        item = items.get(index);
                    }
                }
                value = owner.document.applyItem(item);
            }
        }
        // The row lookup and any message are deferred until the table has finished the edit.
        SwingUtilities.invokeLater(new SelectRowTask(this, value));
    }

    @Override
    public void editingCanceled(ChangeEvent event) {
        owner.document = null;
    }
}
