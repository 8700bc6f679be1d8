package com.misalia.app.common.table;

import com.misalia.app.common.ui.ColumnTableModel;

/**
 * The columns of a row table named by an array, each cell given by getValue: a
 * {@link ColumnTableModel} of the contributor's history and form lists.
 */
public abstract class SimpleTableModel<T> extends ColumnTableModel<T> {

	public SimpleTableModel(String[] columnNames, Class[] columnClasses) {
		super(columnNames, columnClasses);
	}

	public SimpleTableModel(String[] columnNames) {
		super(columnNames);
	}
}
