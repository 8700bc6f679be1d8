/*
 * Supplies a table plus a key; DelegatingTableModel reloads the table whenever the key changes.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.RowTableModel;

public interface TableSource<T> {

	Object currentKey();

	RowTableModel<T> currentTable();

}
