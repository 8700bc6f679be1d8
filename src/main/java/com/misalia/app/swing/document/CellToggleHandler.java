/*
 * Lets a click toggle a document cell. A cell counts only when its value is a DocumentCell that
 * reports itself toggleable, and the toggle is sent to the document with the cell at the
 * viewport's top left as source.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.cells.DocumentCell;

final class CellToggleHandler extends CellClickHandler {

  final DocumentTable2 table;

  CellToggleHandler(final DocumentTable2 table) {
    super(table);
    this.table = table;
  }

  @Override
  boolean isActionable(final int row, final int col) {
    final Object v = table.getValueAt(row, col);
    if (v == null) {
      return false;
    }

    if (!(v instanceof DocumentCell)) {
      return false;
    }

    final DocumentCell cell = (DocumentCell) v;
    return cell.isToggleable();
  }

  @Override
  void perform(final int row, final int col) {
    final Object source = table.getViewportCell();
    // toggleCell takes the column before the row.
    table.document.toggleCell(col, row, source, null);
  }
}
