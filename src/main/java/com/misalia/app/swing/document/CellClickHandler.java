package com.misalia.app.swing.document;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A {@link ClickableCellHandler} of the document tables: a single click on a cell that the subclass
 * finds actionable performs its action, and a hand cursor shows over such cells.
 */
abstract class CellClickHandler extends ClickableCellHandler {

    CellClickHandler(JTable table) {
        super(table);
    }

    void install(JComponent comp) {
        installOn(comp);
    }

    @Override
    final boolean isLinkCell(int row, int column) {
        return isActionable(row, column);
    }

    @Override
    final void openLink(int row, int column) {
        perform(row, column);
    }

    /** Whether a click on the cell performs its action (by default, whether its value is editable). */
    boolean isActionable(int row, int col) {
        return hasEditableValue(row, col);
    }

    /** Performs the cell's action (by default, stores its value). */
    void perform(int row, int col) {
        storeCellValue(row, col);
    }

    /** Whether the cell's value is editable; no cell by default. */
    boolean hasEditableValue(int row, int column) {
        return false;
    }

    /** Stores the cell's value; nothing by default. */
    void storeCellValue(int row, int column) {
    }
}
