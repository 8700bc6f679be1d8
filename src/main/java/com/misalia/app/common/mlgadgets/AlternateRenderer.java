package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * Choice-mode filter cell renderer: (All) and (Blank) as text in the panel's locale, any other
 * value the way the column's own renderer draws it.
 */
class AlternateRenderer extends DefaultTableCellRenderer {

	final ValueFilterPanel owner;

	AlternateRenderer(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int rowIndex, final int columnIndex) {
		final TableCellRenderer columnRenderer = table.getColumnModel().getColumn(columnIndex).getCellRenderer();
		// The two options are matched by identity, as in MixedCellRenderer.
		if (ValueFilterPanel.allOption == value || ValueFilterPanel.blankOption == value
				|| columnRenderer == null) {
			final Object text = value instanceof BaseLocalizedText
					? ((BaseLocalizedText) value).getText(owner.context.getLocale()) : value;
			super.getTableCellRendererComponent(table, text, isSelected, hasFocus, rowIndex, columnIndex);
			// The background is always the table's, as in FilterPlaceholderRenderer.
			setBackground(table.getBackground());
			return this;
		}
		return columnRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				rowIndex, columnIndex);
	}
}
