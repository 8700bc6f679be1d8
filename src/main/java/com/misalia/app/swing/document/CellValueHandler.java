/*
 * Lets clicks act on DocumentTable2 cells. Only non-null DocumentElement values that report
 * themselves actionable count, and storing hands the click to the document with the table's
 * top-left visible position.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;

final class CellValueHandler extends CellClickHandler {

    final DocumentTable2 table;

    CellValueHandler(DocumentTable2 table) {
        super(table);
        this.table = table;
    }

    @Override
    boolean hasEditableValue(int row, int column) {
        Object value = table.getValueAt(row, column);
        if (value == null) {
            return false;
        }
        boolean isElement = value instanceof DocumentElement;
        if (!isElement) return false;
        DocumentElement element = (DocumentElement) value;
        return element.isActionable();
    }

    @Override
    void storeCellValue(int row, int column) {
        // The document takes the column before the row.
        table.document.activateCell(column, row, table.getVisibleCellValue(), null);
    }
}
