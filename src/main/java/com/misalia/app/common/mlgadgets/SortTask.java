/*
 * Runs later on the event thread and rebuilds the filter model's comparator from the panel's
 * per-column sort states.
 */
package com.misalia.app.common.mlgadgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import com.misalia.basis.util.collections.CompositeComparator;

class SortTask implements Runnable {
	final ValueFilterPanel owner;

	SortTask(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// While a header column is being dragged, the task requeues itself before the try, so
		// refreshPending stays true and scheduleSort adds no second task.
		if (this.owner.table.getTableHeader().getDraggedColumn() != null) {
			SwingUtilities.invokeLater(this);
			return;
		}
		try {
			final TableColumnModel columnModel = this.owner.table.getColumnModel();
			final List<Comparator<Object>> list = new ArrayList<>();
			// Columns are walked in view order, so the leftmost sorted column is the primary key;
			// states 1 and 2 add ascending or reversed keys.
			for (int i = 0, colCount = columnModel.getColumnCount(); i < colCount; ++i) {
				final int modelIndex = columnModel.getColumn(i).getModelIndex();
				final Comparator<Object> comparator = (Comparator<Object>) this.owner.filterModel
						.getComparator(modelIndex);
				if (comparator != null) {
					final SortComparator sortComparator = new SortComparator(this, modelIndex, comparator);
					switch (this.owner.sortStates[modelIndex]) {
					case 1: { // ascending
						list.add(sortComparator);
						break;
					}
					case 2: { // descending
						list.add(Collections.reverseOrder((Comparator<? super Object>) sortComparator));
						break;
					}
					}
				}
			}
			// With no sorted column, null is passed instead of a comparator.
			final CompositeComparator<Object> current = list.isEmpty() ? null
					: new CompositeComparator<>(list);
			this.owner.filterModel.setCurrent(current);
		} finally {
			// Cleared even when building fails, so later scheduleSort calls are not blocked.
			this.owner.refreshPending = false;
		}
	}
}
