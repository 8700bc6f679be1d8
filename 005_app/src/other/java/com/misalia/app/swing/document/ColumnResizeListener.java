package com.misalia.app.swing.document;

import com.misalia.framework.swing.widgets.ColumnResizeAdapter;

/**
 * Stores changed column widths in the table's width cache and applies them
 * to the corresponding view column.
 * The receiving column index is a model index.
 */
final class ColumnResizeListener extends ColumnResizeAdapter {
    final DocumentTable table;

    ColumnResizeListener(final DocumentTable table) {
        this.table = table;
    }


    @Override
    protected void columnResized(final int tableColumn, final int previousWidth, final int newWidth) {
        // The width is cached by model index. It is converted to a view index only to find the
        // column to resize.
        this.table.columnWidths.putRowTitleWidth(
            tableColumn,
            newWidth,
            this.table.getCachedFontMetrics()
        );
        this.table.getColumnModel()
                  .getColumn( this.table.convertColumnIndexToView( tableColumn ) )
                  .setPreferredWidth( newWidth );
    }

}
