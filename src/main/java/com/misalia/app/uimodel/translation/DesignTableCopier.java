/*
 * Copy action for the design table view. It feeds the design model's current table, read from the
 * owner on each copy, into the shared tab-separated clipboard export.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.basis.tasks.TaskService;

class DesignTableCopier extends AbstractTableClipboard {
	final DesignTableUiModel owner;
	
	DesignTableCopier(final DesignTableUiModel owner, final TaskService taskService) {
		super(taskService);
		this.owner = owner;
	}

	@Override
	Table currentTable() {
		return owner.currentTable;
	}
}
