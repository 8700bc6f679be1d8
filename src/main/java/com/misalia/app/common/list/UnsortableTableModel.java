/*
 * Builds an ObjectTableModel whose row mode is always RowMode.NOT_ALLOWED, passing the caller's
 * rows, columns and selection listener through unchanged.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import java.util.List;

/**
 * 行を並べ替えず、行の操作も許可しないテーブルのモデルです。
 *
 * @param <T> 行オブジェクトの型。
 */
public final class UnsortableTableModel<T> extends ObjectTableModel<T> {

	public UnsortableTableModel(UiModel model, List<T> rows, TableColumnSpec<T> columns,
			SelectionListener<T> selectionListener) {
		super(model, rows, RowMode.NOT_ALLOWED, columns, selectionListener);
	}
}
