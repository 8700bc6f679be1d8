package com.misalia.app.swing.document;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Starts editing a cell that the subclass finds editable when it is clicked once (the row title
 * table, {@link CellEditabilityRule}); a hand cursor shows over such cells.
 */
abstract class CellEditHandler extends ClickableCellHandler {

    CellEditHandler(JTable table) {
        super(table);
    }

    void install(JComponent comp) {
        installOn(comp);
    }

    @Override
    final boolean isLinkCell(int row, int column) {
        return canEdit(row, column);
    }

    @Override
    final void openLink(int row, int column) {
        edit(row, column);
    }

    abstract boolean canEdit(int row, int column);

    abstract void edit(int row, int column);
}
