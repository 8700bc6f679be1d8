package com.misalia.app.common.ui;

import java.util.Comparator;

import com.misalia.app.common.list.ArrayTableColumns;

/**
 * The columns of a table of rows of type T, named by an array (see {@link ArrayTableColumns}): a
 * table model such as {@link ListDataSource} asks it for each cell. Subclasses give a cell's value,
 * editability and edit in whichever method they override; each method falls back to the next.
 */
public abstract class ColumnTableModel<T> extends ArrayTableColumns<T> {

	public ColumnTableModel(String[] columnNames, Class[] columnClasses) {
		super(columnNames, columnClasses);
	}

	public ColumnTableModel(String[] columnNames) {
		super(columnNames);
	}

	@Override
	public Object getValueAt(T row, int column) {
		return getCellValue(row, column);
	}

	protected Object getCellValue(T row, int column) {
		return getColumnValue(row, column);
	}

	protected Object getColumnValue(T row, int column) {
		return getCell(row, column);
	}

	protected Object getCell(T row, int column) {
		return valueAt(row, column);
	}

	protected Object valueAt(T row, int column) {
		return getSpecValue(row, column);
	}

	protected Object getSpecValue(T row, int column) {
		return getValue(row, column);
	}

	/** The cell's value; null unless a subclass gives it under one of the names above. */
	protected Object getValue(T row, int column) {
		return null;
	}

	@Override
	public boolean isCellEditable(T row, int column) {
		return canEdit(row, column);
	}

	protected boolean canEdit(T row, int column) {
		return isEditable(row, column);
	}

	protected boolean isEditable(T row, int column) {
		return isValueEditable(row, column);
	}

	protected boolean isValueEditable(T row, int column) {
		return isColumnEditable(row, column);
	}

	protected boolean isColumnEditable(T row, int column) {
		return isEditableAt(row, column);
	}

	protected boolean isEditableAt(T row, int column) {
		return false;
	}

	@Override
	public void setValueAt(T row, int column, Object value) {
		setCellValue(row, column, value);
	}

	protected void setCellValue(T row, int column, Object value) {
		setCell(row, column, value);
	}

	protected void setCell(T row, int column, Object value) {
		setValue(row, column, value);
	}

	protected void setValue(T row, int column, Object value) {
		setColumnValue(row, column, value);
	}

	protected void setColumnValue(T row, int column, Object value) {
		setSpecValue(row, column, value);
	}

	protected void setSpecValue(T row, int column, Object value) {
	}

	/** A disabled row is shown greyed out. */
	@Override
	public boolean isRowDisabled(T row) {
		return isRowLocked(row);
	}

	protected boolean isRowLocked(T row) {
		return isRowFrozen(row);
	}

	protected boolean isRowFrozen(T row) {
		return false;
	}

	/** The user added, removed or moved a row of the table: the model holds a change. */
	@Override
	public void onRefresh() {
		refresh();
	}

	protected void refresh() {
		notifyChanged();
	}

	public void notifyChanged() {
	}

	@Override
	public Comparator getComparator(int column) {
		return getColumnComparator(column);
	}

	protected Comparator getColumnComparator(int column) {
		return null;
	}
}
