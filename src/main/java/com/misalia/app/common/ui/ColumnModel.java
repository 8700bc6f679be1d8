package com.misalia.app.common.ui;

import com.misalia.basis.util.lang.Filter;
import com.misalia.basis.util.lang.RowFilter;

/**
 * The columns of a row table (names, classes, each row's cell values): a {@link ColumnTableModel}
 * of the account, route and document models.
 */
public abstract class ColumnModel<T> extends ColumnTableModel<T> {

	public ColumnModel(String[] columnNames, Class[] columnClasses) {
		super(columnNames, columnClasses);
	}

	public ColumnModel(String[] columnNames) {
		super(columnNames);
	}

	/**
	 * The column's filter for the criterion, as a {@link Filter}: the table's own filter where it
	 * is one, else a filter that accepts what it accepts.
	 */
	@Override
	public Filter createFilter(int column, Object criterion) {
		final RowFilter filter = super.createFilter(column, criterion);
		if (filter instanceof Filter) {
			return (Filter) filter;
		}
		return new Filter<Object>() {
			@Override
			public boolean matches(Object value) {
				return filter.accepts(value);
			}
		};
	}

	/** Whether a table's edit command may edit the row; true unless a subclass says. */
	public boolean isEditable(T row) {
		return true;
	}

	/** Whether a table's delete command may delete the row; true unless a subclass says. */
	public boolean isDeletable(T row) {
		return true;
	}
}
