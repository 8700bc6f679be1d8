/*
 * Reacts to a user resizing a column. The new width is saved in the width cache under the column's
 * group and set as the column's preferred width. A ColumnWidthSyncTask is then queued to copy the
 * width to the group's other columns in this table and its linked tables.
 */
package com.misalia.app.swing.document;

import com.misalia.base.platform.swing.ColumnResizeWatcher;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final class ColumnWidthListener extends ColumnResizeWatcher {

  final DocumentTable2 table;

  ColumnWidthListener(final DocumentTable2 table) {
    super();
    this.table = table;
  }

  protected void columnResized(final int modelIndex, final int oldWidth, final int newWidth) {
    // ColumnWidthSyncTask sets resizing while it applies widths, so its own changes stop here
    // instead of queueing more tasks.
    if (table.resizing) {
      return;
    }
    final int group = table.document.getColumnGroup(modelIndex);
    table.widthCache.putColumnWidth(group, newWidth, table.getCachedFontMetrics());
    final TableColumnModel columns = table.getColumnModel();
    final int viewIndex = table.convertColumnIndexToView(modelIndex);
    final TableColumn tcol = columns.getColumn(viewIndex);
    tcol.setPreferredWidth(newWidth);
    SwingUtilities.invokeLater(new ColumnWidthSyncTask(this, modelIndex, tcol, newWidth));
  }
}
