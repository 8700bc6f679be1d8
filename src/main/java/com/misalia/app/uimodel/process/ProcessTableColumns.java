/*
 * Maps table columns to record columns 1 to 4. Names, classes, cell values and comparators all
 * come from ProcessRecord, looked up through that index array. Record column 0 holds the
 * definition, which the admin model uses only for filtering, so it is never shown.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.TableColumnsBase;
import com.misalia.app.domain.entity.process.ProcessRecord;

import java.util.Comparator;

class ProcessTableColumns extends TableColumnsBase<ProcessRecord> {

	// record columns shown in the table, in display order
	private final int[] columnIndexes = {
			1,
			2,
			3,
			4
	};

	final ProcessAdminUiModel owner;

	ProcessTableColumns(ProcessAdminUiModel owner) {
		this.owner = owner;
	}

	public int getColumnCount() {
		return columnIndexes.length;
	}

	public String getColumnName(int column) {
		// Example: table column 0 reads record column 1, and table column 3 reads record column 4.
		// A table column index outside 0 to 3 throws when the array is read.
		return ProcessRecord.getColumnName(columnIndexes[column]);
	}

	public Class getColumnClass(int column) {
		return ProcessRecord.getColumnClass(columnIndexes[column]);
	}

	@Override
	public Object getValueAt(ProcessRecord row, int column) {
		return row.getCell(columnIndexes[column]);
	}

	public Comparator getColumnComparator(int column) {
		// Per-column sorting uses the record's own comparator for the mapped column, separate from
		// the fixed three-column order used when rows are filtered.
		return ProcessRecord.getColumnComparator(columnIndexes[column]);
	}
}
