package com.misalia.app.common.list;

/**
 * Supplies a key and a table. When the key differs by ArrayUtil.isEqual, DelegatingTableModel
 * fetches currentTable again.
 */
public interface TableSource<T> {

	Object currentKey();

	RowTableModel<T> currentTable();

}
