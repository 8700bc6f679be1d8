/*
 * Presents whatever RowTableModel a TableSource currently supplies as one stable table model and
 * swaps it when the source's key changes. Every accessor first calls syncIfChanged, so a key
 * change is noticed lazily, on the next read or write. A swap in setTable moves the shared
 * TableChangeForwarder from the old table to the new one, reapplies the last comparator and fires
 * one structure or data change, depending on fireStructure. While the source has no table, reads
 * return neutral values and writes are dropped.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.RowTableModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

public class DelegatingTableModel<T> extends AbstractTableModel
        implements RowTableModel<T>, BindingNode {

	private static final Class modelClass = DelegatingTableModel.class;

	private static final LocalizedName log = new LocalizedName(modelClass);

	private final TableSource<T> source;

	/**
	 * A single listener instance, which setTable moves from the old inner table to the new one so
	 * that the inner table's events reach this model's listeners.
	 */
	private final TableChangeForwarder listener = new TableChangeForwarder(this);

	// delegated table
	private RowTableModel<T> table;

	/**
	 * Chooses whether a swap is announced as a structure change (true) or a data change (false);
	 * the one-argument constructor passes false.
	 */
	private final boolean fireStructure;

	/**
	 * The key seen when the current table was loaded; syncIfChanged compares the source's key
	 * against it.
	 */
	private Object lastKey;

	/**
	 * The last comparator given to sortWith, null until then; setTable applies it to each new
	 * table so the sort survives a swap.
	 */
	private Comparator<T> comparator;

	public DelegatingTableModel(final boolean fireStructure, final TableSource<T> source) {
		this.fireStructure = fireStructure;
		this.source = source;
		// The key is recorded before loading, so the first accessor call finds it unchanged and
		// does not load again.
		lastKey = source.currentKey();
		loadTable();
	}

	public DelegatingTableModel(final TableSource<T> source) {
		this(false, source);
	}

	@Override
	public int getRowCount() {
		syncIfChanged();
		// With no inner table, reads fall back to neutral values: a count of 0 here, an empty
		// column name, null classes and values, and false for editing.
		if (null == table) {
			return 0;
		}
		return table.getRowCount();
	}

	@Override
	public int getColumnCount() {
		syncIfChanged();
		if (null == table) {
			return 0;
		}
		return table.getColumnCount();
	}

	@Override
	public String getColumnName(final int column) {
		syncIfChanged();
		if (null == table) {
			return "";
		}
		return table.getColumnName(column);
	}

	@Override
	public Class getColumnClass(final int columnIndex) {
		syncIfChanged();
		if (null == table) {
			return null;
		}
		return table.getColumnClass(columnIndex);
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		syncIfChanged();
		if (null == table) {
			return false;
		}
		return table.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		syncIfChanged();
		if (null == table) {
			return null;
		}
		return table.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
		syncIfChanged();
		if (null == table) {
			return;
		}
		table.setValueAt(value, rowIndex, columnIndex);
	}

	@Override
	public void addTableModelListener(final TableModelListener l) {
		super.addTableModelListener(l);
	}

	@Override
	public void removeTableModelListener(final TableModelListener l) {
		super.removeTableModelListener(l);
	}

	/** The model that this node is registered on synchronizes its dependents: this node refreshes. */
	@Override
	public void synchronize() {
		refresh();
	}

	@Override
	public void refresh() {
		// Refresh reloads only on a key change; with an unchanged key nothing is fired.
		syncIfChanged();
	}

	// reloads the delegated table when the source key has changed
	private void syncIfChanged() {
		// Keys judged equal by ArrayUtil.isEqual keep the current table; any difference reloads,
		// even when the source returns the same table, which setTable then ignores.
		if (ArrayUtil.isEqual(source.currentKey(), lastKey)) {
			return;
		}
		lastKey = source.currentKey();
		loadTable();
	}

	private void loadTable() {
		setTable(source.currentTable());
	}

	public void attachParent(final BindingOwner parent) {
		// Leaf node: attaching a parent, adding children and firing changes are unsupported and
		// throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public void fireChanged() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addChild(final BindingNode child) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getSortColumn() {
		syncIfChanged();
		return null == table ? -1 : table.getSortColumn();
	}

	@Override
	public T getCurrent() {
		syncIfChanged();
		return null == table ? null : table.getCurrent();
	}

	@Override
	public void setCurrent(final T src) {
		syncIfChanged();
		if (null != table) {
			table.setCurrent(src);
		}
	}

	@Override
	public Comparator getComparator(final int columnIndex) {
		syncIfChanged();
		return null == table ? null : table.getComparator(columnIndex);
	}

	@Override
	public Object valueOf(final T current, final int column) {
		syncIfChanged();
		return null == table ? null : table.valueOf(current, column);
	}

	@Override
	public void sortWith(final Comparator<T> comparator) {
		syncIfChanged();
		// The comparator is stored before forwarding, even with no current table, so a table
		// loaded later gets it too.
		this.comparator = comparator;
		if (null != table) {
			table.sortWith(comparator);
		}
	}

	@Override
	public void setOverrides(final Map<Integer, Object> values) {
		syncIfChanged();
		if (null != table) {
			table.setOverrides(values);
		}
	}

	@Override
	public Map<Integer, Object> getOverrides() {
		syncIfChanged();
		return null == table ? null : table.getOverrides();
	}

	@Override
	public void setSortColumn(final int sortColumn) {
		syncIfChanged();
		if (null != table) {
			table.setSortColumn(sortColumn);
		}
	}

	@Override
	public RowMode getSortMode() {
		syncIfChanged();
		return null == table ? RowMode.NOT_ALLOWED : table.getSortMode();
	}

	@Override
	public boolean isSortEnabled() {
		syncIfChanged();
		return null != table && table.isSortEnabled();
	}

	@Override
	public boolean isColumnSortable(final int columnIndex) {
		syncIfChanged();
		return null != table && table.isColumnSortable(columnIndex);
	}

	@Override
	public List<T> getRows() {
		syncIfChanged();
		return null == table ? Collections.<T>emptyList() : table.getRows();
	}

	@Override
	public List<T> getVisibleRows() {
		syncIfChanged();
		return null == table ? Collections.<T>emptyList() : table.getVisibleRows();
	}

	@Override
	public void sortByColumn(final int columnIndex) {
		syncIfChanged();
		if (null != table) {
			table.sortByColumn(columnIndex);
		}
	}

	@Override
	public void resetSort() {
		syncIfChanged();
		if (null != table) {
			table.resetSort();
		}
	}

	@Override
	public boolean isColumnMovable(final int column) {
		syncIfChanged();
		// Unlike the other checks, a missing table reports every column as movable.
		return null == table || table.isColumnMovable(column);
	}

	@Override
	public void moveColumn(final int src, final int dest) {
		syncIfChanged();
		if (null != table) {
			table.moveColumn(src, dest);
		}
	}

	private void setTable(final RowTableModel<T> newTable) {
		log.debug("Setting table: ", newTable == null ? "null" : "not-null");

		// The same instance, or null again, ends here without moving the listener or firing an
		// event.
		if (newTable == table) {
			log.debug("Setting table canceled.");
			return;
		}

		if (newTable != null) {
			// Sorting happens before the listener is attached, so events from this sort are not
			// relayed; the single event fired below covers the whole swap.
			newTable.sortWith(comparator);
		}

		final RowTableModel old = this.table;
		this.table = newTable;

		// Detaching from the old table stops its later events from reaching this model's
		// listeners.
		if (old != null) {
			old.removeTableModelListener(listener);
		}

		if (this.table != null) {
			this.table.addTableModelListener(listener);
		}

		if (fireStructure) {
			fireTableStructureChanged();
		} else {
			fireTableDataChanged();
		}

		log.debug("Setting table ended.");
	}

	@Override
	public void fireTableStructureChanged() {
		log.debug("Changing structure");
		super.fireTableStructureChanged();
	}

	@Override
	public void fireTableRowsInserted(final int firstRow, final int lastRow) {
		log.debug("Inserting rows from: " + firstRow + " to: " + lastRow);
		super.fireTableRowsInserted(firstRow, lastRow);
	}

	@Override
	public void fireTableRowsDeleted(final int firstRow, final int lastRow) {
		log.debug("Deleting rows from: " + firstRow + " to: " + lastRow);
		super.fireTableRowsDeleted(firstRow, lastRow);
	}

}
