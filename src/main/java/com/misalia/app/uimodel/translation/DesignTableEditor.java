/*
 * Paste session for the design table view. The shared session logic pastes into the design model's
 * current table, marks that model modified, and is gated by its table model's editability.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;

class DesignTableEditor extends AbstractTableSession {
	final DesignTableUiModel owner;
	
	DesignTableEditor(final DesignTableUiModel owner, final SettingsModel uiModel, final ParticipantTableModel tableModel,
			final TaskService taskService) {
		super(uiModel, tableModel, taskService);
		this.owner = owner;
	}

	@Override
	Table currentTable() {
		return owner.currentTable;
	}
}
