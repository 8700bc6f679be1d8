/*
 * Wraps a RowTableModel and forwards almost every call to it, adding three behaviours. Cells are
 * not editable while the model is disabled, negative indexes passed to sortByColumn and moveColumn
 * are ignored, and setting a value equal to the current one is skipped. It keeps its own list of
 * table listeners. Each delegate change is first announced through fireChanged, then re-sent to
 * those listeners with this model as the source.
 */
package com.misalia.app.common.mlgadgets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.basis.util.lang.ArrayUtil;

class ReadOnlyTableModel extends UiModel implements RowTableModel,
		TableModelListener {

	private final RowTableModel delegate;

	/**
	 * Listeners registered here receive re-sourced copies of the delegate's events. They are kept
	 * in the order added and duplicates are allowed; removal drops the first match.
	 */
	private final List<TableModelListener> listeners = new ArrayList<>();

	ReadOnlyTableModel(final RowTableModel delegate) {
		this.delegate = delegate;
		// Registering in the constructor means the wrapper hears every later change the delegate
		// reports.
		delegate.addTableModelListener(this);
	}

	@Override
	public int getSortColumn() {
		return delegate.getSortColumn();
	}

	@Override
	public void setSortColumn(final int columnIndex) {
		delegate.setSortColumn(columnIndex);
	}

	@Override
	public RowMode getSortMode() {
		return delegate.getSortMode();
	}

	@Override
	public boolean isSortEnabled() {
		return delegate.isSortEnabled();
	}

	@Override
	public boolean isColumnSortable(final int columnIndex) {
		return delegate.isColumnSortable(columnIndex);
	}

	@Override
	public void sortByColumn(final int columnIndex) {
		if (columnIndex < 0) {
			return;
		}
		delegate.sortByColumn(columnIndex);
	}

	@Override
	public void resetSort() {
		delegate.resetSort();
	}

	@Override
	public boolean isColumnMovable(final int columnIndex) {
		return delegate.isColumnMovable(columnIndex);
	}

	@Override
	public void moveColumn(final int oldIndex, final int newIndex) {
		// A negative value on either side, as when no sort column is set, makes the call a no-op.
		if (oldIndex < 0 || newIndex < 0) {
			return;
		}
		delegate.moveColumn(oldIndex, newIndex);
	}

	@Override
	public Object getCurrent() {
		return delegate.getCurrent();
	}

	@Override
	public void setCurrent(final Object current) {
		delegate.setCurrent(current);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List getRows() {
		return delegate.getRows();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List getVisibleRows() {
		return delegate.getVisibleRows();
	}

	@Override
	public Comparator getComparator(final int columnIndex) {
		return delegate.getComparator(columnIndex);
	}

	@Override
	public Object valueOf(final Object row, final int columnIndex) {
		return delegate.valueOf(row, columnIndex);
	}

	@Override
	@SuppressWarnings({ "rawtypes" })
	public void sortWith(final Comparator comparator) {
		delegate.sortWith(comparator);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void setOverrides(final Map overrides) {
		delegate.setOverrides(overrides);
	}

	@Override
	public Map<Integer, Object> getOverrides() {
		return delegate.getOverrides();
	}

	@Override
	public int getRowCount() {
		return delegate.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return delegate.getColumnCount();
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return delegate.getColumnName(columnIndex);
	}

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
		return delegate.getColumnClass(columnIndex);
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		// The disabled check comes before the delegate, so a disabled wrapper refuses edits even
		// where the delegate would allow them.
		if (isDisabled()) {
			return false;
		}
		return delegate.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		return delegate.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public void setValueAt(final Object value, final int rowIndex,
			final int columnIndex) {

		// Values are compared with ArrayUtil.isEqual. Writing the same value again never reaches
		// the delegate.
		if (ArrayUtil.isEqual(getValueAt(rowIndex, columnIndex), value)) {
			return;
		}

		delegate.setValueAt(value, rowIndex, columnIndex);
	}

	@Override
	public void addTableModelListener(final TableModelListener l) {
		listeners.add(l);
	}

	@Override
	public void removeTableModelListener(final TableModelListener l) {
		listeners.remove(l);
	}

	@Override
	public void tableChanged(final TableModelEvent evt) {
		// fireChanged runs before the table listeners are told, so UiModel observers see the
		// change first.
		fireChanged();

		// we have to pass back a new event, sort of impersonate delegate table
		TableModelEvent event = new TableModelEvent(ReadOnlyTableModel.this,
				evt.getFirstRow(), evt.getLastRow(), evt.getColumn(),
				evt.getType());
		// Listeners are called in registration order. The copy keeps the delegate's rows, column
		// and type.
		notifyListeners(event);
	}

	private void notifyListeners(final TableModelEvent evt) {
		for (TableModelListener l : listeners) {
			l.tableChanged(evt);
		}
	}
}
