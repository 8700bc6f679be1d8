/*
 * Table cell renderer that shows the localized caption stored under msg.filtering.string in cells
 * whose rendered text is empty. Every cell keeps the table's own background.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.misalia.basis.util.lang.Charsets;

class FilterPlaceholderRenderer extends DefaultTableCellRenderer {

	final FilterTable parentTable;

	final ValueFilterPanel owner;

	FilterPlaceholderRenderer(final FilterTable parentTable,
			final ValueFilterPanel owner) {
		this.parentTable = parentTable;
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int rowIndex, final int columnIndex) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				rowIndex, columnIndex);

		// Empty cells get the caption but keep the foreground the base renderer chose. Non-empty
		// cells take the table's foreground.
		if (Charsets.isEmpty(getText())) {
			setText(parentTable.owner.captions
					.getString("msg.filtering.string"));

		} else {
			setForeground(table.getForeground());
		}

		setBackground(table.getBackground());
		return this;
	}
}
