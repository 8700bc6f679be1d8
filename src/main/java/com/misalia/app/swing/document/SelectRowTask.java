/*
 * Runs after a lookup edit has been applied and either reports a failed apply or scrolls the table
 * to the row of the applied entry. A null entry while a list item was selected shows message 005
 * naming the selected item. Otherwise the entry's model row is mapped to a view row and, when
 * valid, made visible.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.mlgadgets.MessageDialog;
import com.misalia.app.common.document.DocumentEntry;

/**
 * Shows the row of the edited entry, or a message if no entry was applied.
 */
class SelectRowTask implements Runnable {
    final DocumentEntry item;
    final LookupEditorListener listener;
    SelectRowTask(LookupEditorListener listener, DocumentEntry item) {
        this.listener = listener;
        this.item = item;
    }
    @Override
    public void run() {
        if (item == null && listener.owner.selectedIndex >= 0) {
            new MessageDialog(
                    listener.frame, listener.owner.dataSource).show(
                    DocumentMessages.logger.format("005", new Object[]{
                            listener.owner.document.getItems().get(listener.owner.selectedIndex)}));
            return;
        }
        // The model index from the row finder is converted to the view order before scrolling, and
        // a negative result skips scrolling.
        final int index = listener.owner.table.convertRowIndexToView(
                listener.owner.rowFinder.indexOf(item));
        if (index >= 0) {
            listener.owner.ensureRowVisible(listener.owner.table, index);
        }
    }
}
