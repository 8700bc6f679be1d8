/*
 * A table model over a Pool of rows that supports deleting, appending and reordering rows from the
 * view. Each change goes to the Pool through applySort, is mirrored in visibleRows, is announced
 * with the matching table event, and is followed by columns.onRefresh.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

/**
 * Viewからの項目操作(削除、入替)が加えられたデータに対応するモデルを構築します。
 * 
 * @param <T> 列アイテムの型。
 */
public final class ManagedListTableModel<T> extends ObjectTableModel<T> {
	/**
	 * このクラスのインスタンスを構築します。
	 * 
	 * @param model このモデルを所有する要素のモデル。
	 * @param rows アイテムリスト。{@code null}の場合は空のリストが使用されます。
	 * @param rowMode 行編集動作モード。
	 * @param table 列の定義。
	 * @param selectionListener 選択リスナ。
	 */
	public ManagedListTableModel(
		UiModel model,
		Pool<T> rows,
		RowMode rowMode,
		TableColumnSpec<T> table,
		SelectionListener<T> selectionListener) {
		// A null row source is replaced by a new OwnerRef.
		super(model, (rows == null) ? new OwnerRef() : rows, rowMode, table, selectionListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sortByColumn(int index) {
		// The index is a view row and is converted to a model index before the Pool removal. For
		// example, if view row 2 maps to model row 5, Pool row 5 and visibleRows entry 2 are
		// removed, then row 2 is reported as deleted.
		final int targetIndex = convertRowIndex(index);
		applySort().remove(targetIndex);
		this.visibleRows.remove(index);
		fireTableRowsDeleted(index, index);
		this.columns.onRefresh();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resetSort() {
		applySort().addNew();
		// The row that MapUtil.last returns from rows is appended to the view. For example, with 4
		// visible rows it lands at index 4, and an insert of 4..4 is fired.
		this.visibleRows.add(MapUtil.last(this.rows));
		int addedIndex = this.visibleRows.size() - 1;
		fireTableRowsInserted(addedIndex, addedIndex);
		this.columns.onRefresh();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isColumnMovable(int rowIndex) {
		// A true result means the row must not be moved: any filter or comparator blocks all
		// moves, and so does an index outside the visible rows; otherwise the columns decide.
		if (this.filters != null || this.comparator != null) {
			return true;
		}
		if (rowIndex < 0 || (rowIndex >= this.visibleRows.size())) {
			return true;
		}
		return this.columns.isRowDisabled(this.visibleRows.get(rowIndex));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void moveColumn(int oldPosition, int newPosition) {
		// Both positions are checked, so a move is refused if either end is blocked.
		if (isColumnMovable(oldPosition) || isColumnMovable(newPosition)) {
			throw new IllegalStateException("Can not move rows.");
		}
		this.applySort().move(oldPosition, newPosition);
		// After the Pool reorders the rows, refresh rebuilds the view from it, instead of patching
		// visibleRows as the other operations do.
		refresh();
		this.columns.onRefresh();
	}

	@SuppressWarnings("unchecked")
	private Pool<T> applySort() {
		// All row changes need a Pool; any other row source throws UnsupportedOperationException.
		if (!(this.rows instanceof Pool)) {
			throw new UnsupportedOperationException("This operation is permitted only for IManagedLists.");
		}
		return ((Pool<T>)this.rows);
	}
}
