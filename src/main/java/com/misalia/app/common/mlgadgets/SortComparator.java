/*
 * Orders two rows by their values in one model column, reading each value through the panel's
 * filter model and comparing the values with that column's comparator.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Comparator;

class SortComparator implements Comparator {
	final int columnIndex;
	final Comparator columnComparator;
	final SortTask sortTask;

	SortComparator(final SortTask sortTask, final int dataCol, final Comparator columnComparator) {
		this.sortTask = sortTask;
		this.columnIndex = dataCol;
		this.columnComparator = columnComparator;
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		final Object value1 = this.sortTask.owner.filterModel.valueOf(o1, this.columnIndex);
		final Object value2 = this.sortTask.owner.filterModel.valueOf(o2, this.columnIndex);
		return this.columnComparator.compare(value1, value2);
	}
}
