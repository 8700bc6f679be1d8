package com.misalia.app.swing.document;

import javax.swing.JTable;

/**
 * Saves a cell that the subclass finds writable when it is clicked once (a {@link CellEditHandler}
 * whose steps are those of a row title table).
 */
abstract class CellActionHandler extends CellEditHandler {

    CellActionHandler(JTable table) {
        super(table);
    }

    @Override
    final boolean canEdit(int row, int column) {
        return isCellWritable(row, column);
    }

    @Override
    final void edit(int row, int column) {
        saveCell(row, column);
    }

    abstract boolean isCellWritable(int rowIndex, int colIndex);

    abstract void saveCell(int rowIndex, int colIndex);
}
