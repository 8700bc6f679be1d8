/*
 * List cell renderer for the choice list of one table cell. The two ValueFilterPanel sentinel
 * options are drawn as plain list text. Every other value is drawn by the table's base renderer,
 * using the row and column fixed at construction.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.label.BaseLocalizedText;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.misalia.basis.i18n.context.DocumentSource;

final class MixedCellRenderer extends DefaultListCellRenderer {

	private final JTable table;

	private final int rowIndex;

	private final int columnIndex;

	private final DocumentSource resources;

	private final TableCellRenderer baseRenderer;

	public MixedCellRenderer(final JTable table, final int rowIndex,
			final int columnIndex, final DocumentSource resources,
			final TableCellRenderer baseRenderer) {
		this.table = table;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		this.resources = resources;
		this.baseRenderer = baseRenderer;
	};

	@Override
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		final Component comp;

		// The two sentinel options are matched by identity, not equals, and must be BaseLocalizedText.
		// They are shown as text in the resources' locale.
		if (ValueFilterPanel.allOption == value
				|| ValueFilterPanel.blankOption == value) {
			final BaseLocalizedText text = (BaseLocalizedText) value;
			comp = super.getListCellRendererComponent(list,
					text.getText(resources.getLocale()), index, isSelected,
					cellHasFocus);
		} else {
			// Other values reuse the table cell renderer with the stored row and column, so they
			// look as they do in the table. The list itself is not passed on, so its selection
			// colours are not used.
			comp = baseRenderer.getTableCellRendererComponent(table, value,
					isSelected, cellHasFocus, rowIndex, columnIndex);
		}

		return comp;
	}
}
