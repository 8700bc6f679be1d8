/*
 * Header mouse listener that cycles the clicked model column's sort state through 0, 1 and 2. This
 * applies only to columns with a non-null comparator. It then asks the owner to schedule a sort
 * and repaints the header.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class SortHeaderListener extends MouseAdapter {

	final ValueFilterPanel owner;

	SortHeaderListener(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(final MouseEvent evt) {

		final TableColumnModel colModel = owner.table.getColumnModel();
		final int viewColIndex = colModel.getColumnIndexAtX(evt.getX());
		if (viewColIndex < 0) {
			return;
		}

		final int modelColIndex = colModel.getColumn(viewColIndex)
				.getModelIndex();
		if (modelColIndex < 0) {
			return;
		}

		if (owner.filterModel.getComparator(modelColIndex) == null) {
			return; // doesn't have sorting
		}

		// The state wraps after 2: 0 becomes 1, 1 becomes 2, and 2 becomes 0.
		owner.sortStates[modelColIndex] = (owner.sortStates[modelColIndex]
				+ 1) % 3;

		owner.scheduleSort();

		owner.table.getTableHeader().repaint();
	}
}
