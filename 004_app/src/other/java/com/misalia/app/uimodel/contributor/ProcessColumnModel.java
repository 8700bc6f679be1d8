/*
 * Shows four ProcessRecord columns in a table. Each view column index is mapped through
 * COLUMN_INDEXES before ProcessRecord is asked for the column's name, value or comparator.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.binding.ColumnModel;
import com.misalia.app.domain.entity.process.ProcessRecord;

import java.util.Comparator;

final class ProcessColumnModel extends ColumnModel<ProcessRecord> {

	/**
	 * The mapping is identity for now. Reordering or dropping entries changes which record columns
	 * appear and where, and the array's length is the column count.
	 */
	private static final int[] COLUMN_INDEXES = new int[] { 0, 1, 2, 3 };

	public int getColumnCount() { return COLUMN_INDEXES.length; }
	public String getColumnName(int index) { return ProcessRecord.getColumnName(COLUMN_INDEXES[index]); }
	@Override
	public Object getValueAt(ProcessRecord process, int index) { return process.getValue(COLUMN_INDEXES[index]); }
	public Comparator getComparator(int index) { return ProcessRecord.getComparator(COLUMN_INDEXES[index]); }
}
