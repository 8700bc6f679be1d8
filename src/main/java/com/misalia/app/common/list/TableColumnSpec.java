/*
 * Column definition used by ObjectTableModel. Subclasses must give the count, names and per-row
 * values, and may override defaults that make columns Object-typed, cells not editable and rows
 * not selectable. Filters default to ArrayUtil.filterFor of the criterion, and onFiltersChanged
 * receives each new filter map before the rows are rebuilt.
 */
package com.misalia.app.common.list;

import java.util.Comparator;
import java.util.Map;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.RowFilter;

/**
 * 列オブジェクトの基本実装.
 *
 */
public abstract class TableColumnSpec<T> {

	//------------------------------------------------
	// 派生クラスが必須の分
	//------------------------------------------------

	abstract public int getColumnCount();

	abstract public String getColumnName(int column);

	abstract public Object getValueAt(T r, int column);

	//---------------------------------------------------
	// 派生クラスでオーバライド指定があれば
	//---------------------------------------------------

	public Class getColumnClass(int column) {
		return Object.class;
	}

	public boolean isCellEditable(T r, int column) {
		return false;
	}

	/**
	 * ObjectTableModel calls this only when the value differs; the default discards it.
	 */
	public void setValueAt(T r, int column, Object v) {
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isSelectable(T r) {
		return false;
	}

	public boolean isRowDisabled(T r) {
		return false;
	}

	//----------------------------------------------------------
	// ソート・フィルタ
	//----------------------------------------------------------

	public void onRefresh() {
	}

	public Comparator getComparator(int column) {
		return null;
	}

	public RowFilter createFilter(int column, Object c) {
		return ArrayUtil.filterFor(c);
	}

	public void onFiltersChanged(Map<Integer,Object> filtersMap) {
	}

}
