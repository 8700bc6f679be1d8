package com.misalia.app.swing.formgadgets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the row selected in the import dialog's table as the model's item, which the table selects
 * again after each change of the model.
 */
final class SheetSelectionListener implements ListSelectionListener {

    final ImportExportDialog dialog;

    final SheetTable table;

    SheetSelectionListener(ImportExportDialog dialog, SheetTable table) {
        this.dialog = dialog;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        if (event.getValueIsAdjusting() || table.getSelectedRow() == dialog.model.getItemIndex()) {
            return;
        }
        dialog.model.setItemIndex(table.getSelectedRow());
    }
}
