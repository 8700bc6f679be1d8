/*
 * Creates a table for the current definition through the owner's executor, then makes the result
 * the owner's current table, editable and unmodified.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.services.commands.tables.TableCreateCommand;

class ParticipantTableCreateAction extends ActionBase {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableCreateAction(final ParticipantTranslationTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		// Enabled only for a loaded, active table that is not yet editable, so perform can read
		// currentTable's definition.
		return owner.hasCurrentTable() && owner.isEditable() == false;
	}

	protected void perform() {
		final TableCreateCommand command = owner.executor.execute(new TableCreateCommand(
				owner.participants, owner.currentTable.getDefinition(), owner.translator));
		// The created table replaces the current one, becomes editable and starts unmodified.
		owner.currentTable = command.getTable();
		owner.tableEditable = true;
		owner.setModified(false);
		owner.fireChanged();
	}
}
