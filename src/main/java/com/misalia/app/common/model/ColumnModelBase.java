package com.misalia.app.common.model;

import com.misalia.app.common.list.TableColumnSpec;

/**
 * The columns of a row table (names, each row's cell values, the order of each column): a
 * {@link TableColumnSpec} that the contributor's column models extend.
 */
public abstract class ColumnModelBase<T> extends TableColumnSpec<T> {

	protected ColumnModelBase() {
	}
}
