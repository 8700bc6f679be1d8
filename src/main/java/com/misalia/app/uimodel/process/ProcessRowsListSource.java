/*
 * Builds the record table from the admin model's filtered, sorted rows and its four display
 * columns. Its data is the selection state, so the table depends on the definitions and the chosen
 * definition.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.RowList;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.common.ui.RowsSource;
import com.misalia.app.domain.entity.process.ProcessRecord;

class ProcessRowsListSource implements RowsSource<ProcessRecord> {
	final ProcessRowsFactory owner;

	ProcessRowsListSource(ProcessRowsFactory owner) {
		this.owner = owner;
	}

	public Object getData() {
		// The variable choice is not part of this data, so picking a value leaves the table as it
		// is.
		return owner.owner.getSelectionState();
	}

	public Rows<ProcessRecord> createRows() {
		// The rows are filtered and sorted each time createRows is called.
		return (Rows) new RowList(owner.owner, owner.owner.getFilteredRows(), new ProcessTableColumns(owner.owner), null);
	}
}
