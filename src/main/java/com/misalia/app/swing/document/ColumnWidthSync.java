/*
 * Keeps a FormTable's column widths in step after a user resize: it stores the new width in the
 * table's width cache, then applies it as the preferred width of the matching view column.
 */
package com.misalia.app.swing.document;

import com.misalia.app.swing.document.ColumnResizeListener;

final class ColumnWidthSync extends com.misalia.lib.toolkit.swing.ColumnResizeAdapter {
	ColumnWidthSync(FormTable table) {
		this.table = table;
	}

	protected void onColumnResized(int columnIndex,
			int wOld, int wNew) {
		table.columnWidths.storeWidth(columnIndex, wNew, table.getCachedFontMetrics());

	    table.getColumnModel().getColumn(table.convertColumnIndexToView(columnIndex)).setPreferredWidth(wNew);
	}
	
	final FormTable table;
}
