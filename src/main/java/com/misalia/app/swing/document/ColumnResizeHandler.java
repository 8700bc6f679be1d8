/*
 * Applies a user column resize: the width is stored in the table's width cache, where sizeColumn
 * later finds it, and is set at once on the column found by converting the model index to a view
 * index.
 */
package com.misalia.app.swing.document;

import javax.swing.table.TableColumn;

final class ColumnResizeHandler extends ColumnResizeListener {
    final DocumentTable table;
    
    ColumnResizeHandler(DocumentTable table) {
        this.table = table;
    }
    
    @Override
    protected void resizeColumn(int modelColumnIndex, int columnIndex, int recalculatedWidthForSureIncludingGap) {
        table.columnWidths.storeRowTitleWidth(modelColumnIndex, recalculatedWidthForSureIncludingGap, table.cachedFontMetrics());
        TableColumn column = table.getColumnModel().getColumn(table.convertColumnIndexToView(modelColumnIndex));
        column.setPreferredWidth(recalculatedWidthForSureIncludingGap);
    }
}
