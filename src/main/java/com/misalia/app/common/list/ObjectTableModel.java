/*
 * Table model over a list of row objects: visibleRows is a copy of rows, filtered and then sorted
 * by refresh, and every table row index and the single selection refer to it. Column names, values
 * and edits are delegated to a TableColumnSpec. setSortColumn and getSortColumn set and read the
 * selected row; each change notifies one selection listener and then the owning model. refresh
 * re-selects the previously selected object when it survives and fires a full data change.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.model.SelectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.RowFilter;

/**
 * 行オブジェクトで構成される単一選択リスト.
 *
 */
public abstract class ObjectTableModel<T> extends AbstractTableModel implements RowTableModel<T> {

	//------------------------------------------------
	// Instance Variables
	//------------------------------------------------

	protected final UiModel model;

	protected final List<T> rows;
	/**
	 * Row indexes from the table and selectedRow refer to this list, not to rows.
	 */
	protected List<T> visibleRows;
	protected final TableColumnSpec<T> columns;

	protected final RowMode selectionModel;

	protected final SelectionListener<T> selectionListener;
	protected int selectedRow = -1;

	protected Comparator<T> comparator;
	/**
	 * Maps a column index to a filter criterion; null means no filtering.
	 */
	protected Map<Integer, Object> filters;

	//------------------------------------------------
	// Constructeurs
	//------------------------------------------------

	protected ObjectTableModel(UiModel model, List<T> rows,
			RowMode sortMode,
			TableColumnSpec<T> columns,
			SelectionListener<T> selectionListener) {

		this.model = model;

		this.rows = rows;
		this.visibleRows = new ArrayList<T>(rows);

		this.selectionModel = sortMode;

		this.columns = columns;

		this.filters = (null==filters ? null : new HashMap<Integer, Object>(filters));

		this.selectionListener = selectionListener;
		// Runs during construction, so the listener and the model see -1 and a null object before
		// subclass fields are set.
		applySelection(-1);

	}

	//------------------------------------------------
	// TableModel : 編集可否, データ, フィルタ
	//------------------------------------------------

	@Override
	public final int getRowCount() {
		return (null==visibleRows ? 0 : visibleRows.size());
	}

	@Override
	public final int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override final public String getColumnName(int column) {
		return columns.getColumnName(column);
	}

	@Override final public Class<?> getColumnClass(int column) {
		return columns.getColumnClass(column);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {

		boolean editable;

		//-- 編集不可なら、すべて編集不可
		if(!model.isEditable()) return false;

		//-- データ無し行の場合、編集不可
		if(isInvalidRow(row)) return false;

		//-- セルの編集可否
		T o = visibleRows.get(row);
		editable = columns.isCellEditable(o, column);
		return editable;

	}

	@Override
	public final Object getValueAt(int row, int column) {

		//-- データ無し行の場合
		if(isInvalidRow(row)) return null;

		//-- データを取得する
		T o = visibleRows.get(row);
		return columns.getValueAt(o, column);

	}

	/**
	 * The value reaches the row object through the column spec only when it differs from the
	 * current one; this method fires no table event.
	 */
	@Override
	public final void setValueAt(Object value, int row, int column) {

		//-- データ無し行の場合
		if(isInvalidRow(row)) return;

		//-- データを取得
		T o = visibleRows.get(row);

		//-- 変更なしの場合
		if(ArrayUtil.isEqual(value, columns.getValueAt(o, column))) return;

		//-- データ更新
		columns.setValueAt(o, column, value);

	}

	private boolean isInvalidRow(int row) {
		if(null==visibleRows) return true;
		// A row equal to the size is out of range: with 3 visible rows, only rows 0 to 2 are
		// valid.
		return row < 0 || row >= visibleRows.size();
	}

	//------------------------------------------------
	// TableModel : 行選択
	//------------------------------------------------

	@Override
	public final void setSortColumn(int newRow) {
		if(selectedRow == newRow) return;
		// Indexes past the end are ignored, but a negative one is applied, and getCurrent then
		// reports no selection.
		if( newRow >= visibleRows.size() ) return;
		applySelection(newRow);
	}

	private void applySelection(int newRow) {
		selectedRow = newRow;
		T o = getCurrent();
		// The listener gets the object's position in the full rows list: if a sort moved rows[4]
		// to visible row 0, selecting row 0 reports 4.
		notifySelected(indexOfObject(o), o);
		if(null != model) model.notifyChanged();
	}

	private void notifySelected(int selectedIndex, T o) {
		if(null==selectionListener) return;
		selectionListener.selected(selectedIndex, o);
	}

	@Override
	public final int getSortColumn() {
		return selectedRow;
	}

	//-- 選択行のオブジェクト
	@Override
	public final T getCurrent() {
		if(selectedRow < 0 || selectedRow >= visibleRows.size()) return null;
		return visibleRows.get(selectedRow);
	}

	//-- 引数オブジェクトの値
	@Override
	public final Object valueOf(T o, int column) {
		if(null == o) return null;
		return columns.getValueAt(o, column);
	}

	public final void selectObject(T object) {

		if(visibleRows==null) return;

		for(int i=0; i < visibleRows.size(); i++){
			if(ArrayUtil.isEqual(object, visibleRows.get(i))) {
				this.setSortColumn(i);
				return;
			}
		}

		//-- no selection !
		this.setSortColumn(-1);

	}

	//------------------------------------------------
	// RowTableModel : 行 -> オブジェクト, ソート可否
	//------------------------------------------------

	@Override
	public final RowMode getSortMode() {
		return this.selectionModel;
	}

	@Override
	public final boolean isSortEnabled() {

		//-- no data
		if(null==visibleRows) return false;

		//-- read-only columns
		if(columns.isReadOnly()) return false;

		//-- model is frozen ?
		return model.isEditable();

	}

	@Override
	public final boolean isColumnSortable(int row) {
		T o = visibleRows.get(row);
		return columns.isSelectable(o);
	}

	protected final int indexOfObject(T object) {
		if(null == object) return -1;
		// List.indexOf uses equals, so it returns the position of the first equal object.
		return rows.indexOf(object);
	}

	/**
	 * Maps a visible row to its index in rows. Negative indexes and indexes past the visible size
	 * pass through unchanged, and the visible size maps to rows.size(). With 5 rows and 3 visible,
	 * row 3 becomes 5 and row 4 stays 4.
	 */
	protected final int convertRowIndex(int row) {

		//-- invalid first part
		if(row < 0) return row;

		//-- invalid last part
		if(row > visibleRows.size()) return row;

		//-- last ?
		if(row == visibleRows.size()) return rows.size();

		T r = visibleRows.get(row);
		return indexOfObject(r);

	}

	//------------------------------------------------
	// List Sorting and Filtering
	//------------------------------------------------

	@Override
	public final List<T> getRows() {
		return Collections.unmodifiableList(rows);
	}

	@Override
	public final List<T> getVisibleRows() {
		return Collections.unmodifiableList(visibleRows);
	}

	@Override
	public final Comparator getComparator(int column) {
		return columns.getComparator(column);
	}

	@Override
	public final void sortWith(Comparator<T> comparator) {
		// The comparator is kept for later refreshes; null leaves the filtered order.
		this.comparator = comparator;
		refresh();
	}

	@Override
	public final void setOverrides(Map<Integer, Object> filters) {
		// Copied so that later changes to the caller's map do not reach the model; the column spec
		// sees the copy before the rows are rebuilt.
		this.filters = (null==filters ? null : new HashMap<Integer, Object>(filters));
		columns.onFiltersChanged(this.filters);
		refresh();
	}

	@Override
	public Map<Integer,Object> getOverrides() {
		return (null==filters ? null : new HashMap<Integer, Object>(filters));
	}

	/**
	 * The current object is read before visibleRows is replaced, because getCurrent indexes into
	 * the old list.
	 */
	protected final void refresh() {

		//-- get current item
		T o  = getCurrent();

		//-- reload all
		visibleRows = new ArrayList<T>(rows);

		//-- apply filter(s)
		applyFilters();

		//-- apply sort
		applySort();

		//-- update selection
		setCurrent(o);

		//-- notify data change
		this.fireTableDataChanged();
	}

	private void applySort() {
		if (null==comparator) return;
		Collections.sort(visibleRows, comparator);
	}

	private void applyFilters() {

		if(null==this.filters) return;

		//-- すべて採用で開始
		boolean[] reject = new boolean[visibleRows.size()];

		//-- 個々のフィルタで変数ベクトルの不採用を更新
		for(Map.Entry<Integer, Object> e : filters.entrySet()) {
			final int column = e.getKey();
			final Object c = e.getValue();
			// A row stays only if every filter accepts its value in that column; once one filter
			// rejects a row, the others skip it.
			final RowFilter filter = columns.createFilter(column, c);
			for(int i=0; i < visibleRows.size(); i++) {
				if(reject[i]) continue;
				Object v = columns.getValueAt(visibleRows.get(i), column);
				if(filter.accepts(v)) continue;
				reject[i] = true;
			}
		}

		//-- 全フィルタ通過レコードのみを採用
		List<T> rows2 = new ArrayList<T>();
		for(int i=0; i < visibleRows.size(); i++) {
			if(reject[i]) continue;
			rows2.add(visibleRows.get(i));
		}

		//-- 採用変数ベクトルを設定
		this.visibleRows = rows2;

	}

	@Override
	public void setCurrent(T c) {
		int i;
		boolean set = false;
		for(i=0; i < visibleRows.size(); i++) {
			if(ArrayUtil.isEqual(visibleRows.get(i), c)) {
				set = true;
				break;
			}
		}
		// If no visible row equals c, for example because a filter hid it, the selection is
		// cleared; setSortColumn skips notifying when the index is unchanged.
		if(set) {
			setSortColumn(i);
		} else {
			setSortColumn(-1);
		}
	}

}
