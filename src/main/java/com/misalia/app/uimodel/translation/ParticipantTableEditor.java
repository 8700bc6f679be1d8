/*
 * Paste session for the participant tables view. The shared session logic pastes into the
 * participant model's current table, marks that model modified, and is gated by the shared table
 * model's editability.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;

class ParticipantTableEditor extends AbstractTableSession {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableEditor(final ParticipantTranslationTablesUiModel owner, final SettingsModel uiModel,
			final ParticipantTableModel tableModel, final TaskService taskService) {
		super(uiModel, tableModel, taskService);
		this.owner = owner;
	}

	@Override
	Table currentTable() {
		return owner.currentTable;
	}
}
