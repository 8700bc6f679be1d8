package com.misalia.app.swing.document;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * The document tables' (005) name for {@link ClickableCellHandler}: a single click on a cell that
 * the subclass finds actionable performs its action, and a hand cursor shows over such cells.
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

    abstract boolean isActionable(int row, int col);

    abstract void perform(int row, int col);
}
