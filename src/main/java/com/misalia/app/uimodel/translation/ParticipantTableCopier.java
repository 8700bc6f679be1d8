/*
 * Copy action for the participant tables view. It feeds the participant model's current table,
 * read on each copy, into the shared tab-separated clipboard export.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.basis.tasks.TaskService;

class ParticipantTableCopier extends AbstractTableClipboard {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableCopier(final ParticipantTranslationTablesUiModel owner, final TaskService taskService) {
		super(taskService);
		this.owner = owner;
	}

	@Override
	Table currentTable() {
		return owner.currentTable;
	}
}
