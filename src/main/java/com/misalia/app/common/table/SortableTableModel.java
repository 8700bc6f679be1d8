package com.misalia.app.common.table;

import com.misalia.app.common.list.TableColumnSpec;

import java.util.Map;

/**
 * The columns of a sortable, filterable row table whose subclass gives the column count, names,
 * classes, order and each cell (getValue, isEditable, setValue); the filter values entered in the
 * table's header reach setFormValues.
 */
public abstract class SortableTableModel<T> extends TableColumnSpec<T> {

	protected SortableTableModel() {
	}

	/** The cell's value. */
	public abstract Object getValue(T row, int column);

	/** Whether the cell may be edited; none by default. */
	public boolean isEditable(T row, int column) {
		return false;
	}

	/** Writes an edited cell; nothing by default. */
	public void setValue(T row, int column, Object value) {
	}

	/** The filter values by column; none kept by default. */
	public void setFormValues(Map<Integer, Object> filterFields) {
	}

	@Override
	public Object getValueAt(T row, int column) {
		return getValue(row, column);
	}

	@Override
	public boolean isCellEditable(T row, int column) {
		return isEditable(row, column);
	}

	@Override
	public void setValueAt(T row, int column, Object value) {
		setValue(row, column, value);
	}

	@Override
	public void onFiltersChanged(Map<Integer, Object> filtersMap) {
		setFormValues(filtersMap);
	}
}
