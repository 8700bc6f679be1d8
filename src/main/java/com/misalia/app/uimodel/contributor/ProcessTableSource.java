/*
 * Builds the process table from the visibleProcesses of the owning ProcessListModel, reached
 * through the factory's owner. createTable reads the selected index first, wraps that same list in
 * a ProcessTable with a new column model and row factory, and then selects the index. -1 is passed
 * on when no visible process matches.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.common.model.ProcessTable;
import com.misalia.app.common.table.TableSupplier;
import com.misalia.app.common.view.TableView;

class ProcessTableSource implements TableSupplier<ProcessRecord> {
	final ProcessListFactory factory;
	ProcessTableSource(
		final ProcessListFactory factory
	) {
		this.factory=factory;
	}
	
	public Object getProcesses() {
		return factory.owner.visibleProcesses;
	}
	
	@SuppressWarnings("unchecked")
	public TableView<ProcessRecord> createTable() {
		final int selectedIndex=factory.owner.indexOfSelectedProcess();
		final TableView<ProcessRecord> result=
			(TableView<ProcessRecord>)new ProcessTable(
				factory.owner,
				factory.owner.visibleProcesses,
				new ProcessColumnModel(),
				new ProcessRowFactory(this)
			);
		result.setSelectedIndex(selectedIndex);
		return result;
	}
}
