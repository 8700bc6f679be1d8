package com.misalia.app.common.ui;

/**
 * The columns of a row table (names, classes, each row's cell values): a {@link ColumnTableModel}
 * under the name that the account, route and document models use.
 */
public abstract class ColumnModel<T> extends ColumnTableModel<T> {

	public ColumnModel(String[] columnNames, Class[] columnClasses) {
		super(columnNames, columnClasses);
	}

	public ColumnModel(String[] columnNames) {
		super(columnNames);
	}
}
