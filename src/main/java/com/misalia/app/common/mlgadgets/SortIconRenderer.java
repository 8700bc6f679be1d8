/*
 * Header renderer that adds an icon to the base renderer's label, picked from the owner's
 * per-column sort state. State 1 shows the ascending icon, 2 the descending one, and any other
 * value shows none.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class SortIconRenderer implements TableCellRenderer {

	private final TableCellRenderer baseRenderer;

	final ValueFilterPanel owner;

	public SortIconRenderer(final ValueFilterPanel owner,
			final TableCellRenderer baseRenderer) {
		this.owner = owner;
		this.baseRenderer = baseRenderer;
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int rowIndex, final int columnIndex) {

		// The base renderer must return a JLabel, or this cast fails.
		final JLabel jl = (JLabel) baseRenderer
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, rowIndex, columnIndex);

		// Sort states are indexed by model column, so the view index is converted first. A moved
		// column keeps its own icon.
		final int modelIndex = table.getColumnModel().getColumn(columnIndex)
				.getModelIndex();

		final Icon icon;

		switch (owner.sortStates[modelIndex]) {
		case 1:
			icon = ValueFilterPanel.headerAscIcon;
			break;
		case 2:
			icon = ValueFilterPanel.headerDescIcon;
			break;
		default:
			icon = null;
		}

		jl.setIcon(icon);

		return jl;
	}
}
