package com.misalia.app.common.gui.table;

import javax.swing.JTable;

/**
 * Helpers for the tables of the document panels.
 */
public final class TableSupport {

    private TableSupport() {
    }

    /** Selects the row (a view index) and scrolls it into view; an index outside the table is ignored. */
    public static void selectRow(JTable table, int row) {
        if (row < 0 || row >= table.getRowCount()) {
            return;
        }
        table.getSelectionModel().setSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }
}
