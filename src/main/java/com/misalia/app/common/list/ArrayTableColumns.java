/*
 * Supplies a table's column count, names and classes from fixed arrays, leaving row values to
 * subclasses; the name array's length sets the column count.
 */
package com.misalia.app.common.list;

public abstract class ArrayTableColumns<T> extends TableColumnSpec<T> {

	private final String[] columnNames;
	private final Class[] columnClasses;

	public ArrayTableColumns(String[] columnNames, Class[] columnClasses){
		this.columnNames = columnNames;
		this.columnClasses = columnClasses;
	}

	public ArrayTableColumns(String[] columnNames){
		this.columnNames = columnNames;
		this.columnClasses = null;
	}

	@Override final public int getColumnCount() {
		return columnNames.length;
	}

	@Override final public String getColumnName(int column){
		return columnNames[column];
	}

	@Override final public Class getColumnClass(int columnIndex) {
		// Without a class array, every column reports Object.
		if(null == columnClasses) return Object.class;
		return columnClasses[columnIndex];
	}

}
