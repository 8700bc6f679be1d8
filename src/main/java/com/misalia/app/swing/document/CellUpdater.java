/*
 * Lets cell actions edit only cells whose value is a link FormCell, and saves an edit by passing
 * the owner's visible value and cell value to the table's model.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.FormCell;

final class CellUpdater extends CellActionHandler {
    final DocumentTable table;

    CellUpdater(DocumentTable table) {
        super(table);
        this.table = table;
    }

    @Override
    boolean isCellWritable(int rowIndex, int colIndex) {
        // Empty cells and non-link cells are not writable.
        FormCell formCell = (FormCell) table.getValueAt(rowIndex, colIndex);
        if (formCell == null) {
            return false;
        }
        return formCell.isLink();
    }

    @Override
    void saveCell(int rowIndex, int colIndex) {
        table.tableModel.updateCell(rowIndex, colIndex, table.owner.getVisibleCellValue(), table.owner.getCellValueAt(false, true));
    }
}
