package com.misalia.app.common.model;

import com.misalia.app.common.list.RowMode;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * A table whose rows are objects: each row shows one object, one of them is the current row, and
 * the rows may be sorted by a column and filtered by values given per column.
 *
 * @param <T> the type of the row objects.
 */
public interface RowTableModel<T> extends TableModel {

	/** All rows, in their order before filtering. */
	List<T> getRows();

	/** The rows that pass the filters, in the order shown. */
	List<T> getVisibleRows();

	T getCurrent();

	void setCurrent(T row);

	/** The value that the given column shows for the given row object. */
	Object valueOf(T row, int column);

	Comparator getComparator(int column);

	void sortWith(Comparator<T> comparator);

	/** The sort column, or -1 when the rows are not sorted. */
	int getSortColumn();

	void setSortColumn(int column);

	RowMode getSortMode();

	boolean isSortEnabled();

	boolean isColumnSortable(int column);

	/** Filter values by column index. */
	Map<Integer, Object> getOverrides();

	void setOverrides(Map<Integer, Object> values);

	/**
	 * Row editing, for the models that allow it (a managed list); the others refuse it. The names
	 * are the ones the table models are written with: sortByColumn removes the row at the view
	 * index, resetSort appends a new row, isColumnMovable tells that the row at the index may not
	 * be moved, moveColumn moves a row.
	 */
	default void sortByColumn(int index) {
		throw new UnsupportedOperationException("Rows of this table can not be removed.");
	}

	default void resetSort() {
		throw new UnsupportedOperationException("Rows can not be added to this table.");
	}

	default boolean isColumnMovable(int index) {
		return true;
	}

	default void moveColumn(int oldIndex, int newIndex) {
		throw new UnsupportedOperationException("Rows of this table can not be moved.");
	}
}
