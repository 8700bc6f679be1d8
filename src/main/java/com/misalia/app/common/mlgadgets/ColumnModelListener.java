package com.misalia.app.common.mlgadgets;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Resorts the rows when a column moves: the sort keys follow the view order of the columns, so
 * the leftmost sorted column is the primary key. SortTask waits until the drag has ended.
 */
class ColumnModelListener implements TableColumnModelListener {

	final ValueFilterPanel owner;

	ColumnModelListener(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public void columnMoved(final TableColumnModelEvent e) {
		// A drag reports every step, most of them within the same position.
		if (e.getFromIndex() != e.getToIndex()) {
			owner.scheduleSort();
		}
	}

	@Override
	public void columnAdded(final TableColumnModelEvent e) {
	}

	@Override
	public void columnRemoved(final TableColumnModelEvent e) {
	}

	@Override
	public void columnMarginChanged(final ChangeEvent e) {
	}

	@Override
	public void columnSelectionChanged(final ListSelectionEvent e) {
	}
}
