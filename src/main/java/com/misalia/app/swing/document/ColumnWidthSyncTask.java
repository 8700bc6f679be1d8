/*
 * Copies one column's new width to every column of its group, in a table and in its left and right
 * linked tables, on the event thread after the resize. All of those tables are marked as resizing
 * for the whole run, so ColumnWidthListener ignores the width changes made here.
 */
package com.misalia.app.swing.document;

import java.util.List;

import javax.swing.table.TableColumn;

import com.misalia.basis.util.lang.Equality;

class ColumnWidthSyncTask implements Runnable {

  final ColumnWidthListener owner;
  /**
   * Holds the resized column's model index, which run passes to getGroupColumns.
   */
  final int row;
  final TableColumn column;
  final int width;

  ColumnWidthSyncTask(final ColumnWidthListener owner,
                      final int row,
                      final TableColumn column,
                      final int width)
  {
    this.owner = owner;
    this.row = row;
    this.column = column;
    this.width = width;
  }

  @Override
  public void run() {
    setResizing(true);
    try {
      final List<Integer> columns = owner.table.document.getGroupColumns(row);
      applyWidths(owner.table, columns);
      if (owner.table.leftTable != null) {
        applyWidths(owner.table.leftTable, columns);
      }
      if (owner.table.rightTable != null) {
        applyWidths(owner.table.rightTable, columns);
      }
    }
    finally {
      // Cleared in finally so an exception while applying widths cannot leave the tables ignoring
      // later user resizes.
      setResizing(false);
    }
  }

  private void setResizing(final boolean resizing) {
    owner.table.resizing = resizing;
    if (owner.table.leftTable != null) {
      owner.table.leftTable.resizing = resizing;
    }
    if (owner.table.rightTable != null) {
      owner.table.rightTable.resizing = resizing;
    }
  }

  private void applyWidths(final DocumentTable2 tab, final List<Integer> columns) {
    for (final int index : columns) {
      // View indexes follow each table's own column order; a column that the table lacks is
      // skipped, and so is the resized column itself.
      final int i = tab.convertColumnIndexToView(index);
      if (i < 0) {
        continue;
      }
      final TableColumn tc = tab.getColumnModel().getColumn(i);
      if (Equality.notEqual(column, tc)) {
        tc.setPreferredWidth(width);
      }
    }
  }
}
