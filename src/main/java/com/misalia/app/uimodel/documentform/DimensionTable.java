/*
 * Two-column Swing table model that lists dimension definitions next to a Boolean preferred flag.
 * The flag is read from and written to a ColumnPreferences store, keyed by each dimension's label.
 * Only the flag column can be edited, and only when the table was built editable. A successful
 * edit fires a cell update and then the owner's change notification.
 */
package com.misalia.app.uimodel.documentform;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.document.ColumnPreferences;

final class DimensionTable extends AbstractTableModel {
	private final String[] columnNames = new String[] { "Dimension", "Column Prefered" };
	private final Class<?>[] columnClasses = new Class[] { DimensionDefinition.class, Boolean.class };

	private final boolean editable;
	private final List<DimensionDefinition> rows;

	final DimensionsPanelModel owner;

	private final ColumnPreferences prefStore;

	/**
	 * rows is a raw List that must hold DimensionDefinition entries, since getValueAt and
	 * setValueAt read each row as one.
	 */
	DimensionTable(final DimensionsPanelModel owner, final boolean editable, final List rows,
			final ColumnPreferences prefStore) {
		super();
		this.owner = owner;
		this.editable = editable;
		this.rows = rows;
		this.prefStore = prefStore;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return columnNames[columnIndex];
	}

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
		return columnClasses[columnIndex];
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		if (columnIndex == 0) {
			return false;
		}
		else if (columnIndex == 1) {
			return editable ;
		} else {
			return false;
		}
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		final DimensionDefinition dimension = rows.get(rowIndex);
		if (columnIndex == 0) {
			return dimension;
		}
		else if (columnIndex == 1) {
			return prefStore.isPreferred(dimension.label());
		} else {
			return null;
		}
	}

	@Override
	public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
		// Edits outside the flag column, null values and non-Boolean values are ignored without
		// any event.
		if (columnIndex != 1) {
			return;
		}
		// from pref column boolean
		if (null == value) {
			return;
		}
		if (!(value instanceof Boolean)) {
			return;
		}

		final DimensionDefinition dimension = rows.get(rowIndex);
		prefStore.setPreferred(dimension.label(), ((Boolean) value).booleanValue());
		// The cell event refreshes the table first; owner.fireChanged then notifies the
		// DimensionsPanelModel.
		fireTableCellUpdated(rowIndex, columnIndex);
		owner.fireChanged();
	}

}
