package com.misalia.app.swing.property;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Cancels editing and passes the selected row of the value table to the panel's value model.
 */
class RowSelectionListener implements ListSelectionListener {
    final PropertyValueTable table;
    final PropertyValueListPanel panel;

    RowSelectionListener(PropertyValueListPanel panel, PropertyValueTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Once per final selection, not for each step of a drag.
        if (e.getValueIsAdjusting()) {
            return;
        }
        if (table.getCellEditor() != null) {
            // The edit in progress belongs to the row left, so it is discarded.
            table.getCellEditor().cancelCellEditing();
        }
        // -1 when no row is selected.
        panel.valueModel.setSelectedRow(table.getSelectedRow());
    }
}
