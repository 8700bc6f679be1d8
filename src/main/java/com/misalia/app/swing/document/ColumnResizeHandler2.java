/*
 * Handles a user column resize: it records the new width in the table's width cache, applies it to
 * that column at once and leaves spreading it to linked columns to ColumnWidthApplier on the event
 * queue.
 */
package com.misalia.app.swing.document;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

final class ColumnResizeHandler2 extends ColumnResizeListener {

    final DocumentTable2 table;

    ColumnResizeHandler2(DocumentTable2 table) {
        this.table = table;
    }

    @Override
    protected void onColumnResized(int columnIndex, int start, int end) {
        // ColumnWidthApplier sets resizing while it spreads widths, so those changes are neither
        // stored nor spread again here.
        if (table.resizing) {
            return;
        }
        int columnWidth = end;
        int dimensionIndex = table.document.getDimensionIndex(columnIndex);
        table.widthCache.storeColumnWidth(dimensionIndex, columnWidth, table.cachedFontMetrics());
        TableColumn column = table.getColumnModel().getColumn(table.convertColumnIndexToView(columnIndex));
        column.setPreferredWidth(columnWidth);
        SwingUtilities.invokeLater(new ColumnWidthApplier(this, columnIndex, column, columnWidth));
    }
}
