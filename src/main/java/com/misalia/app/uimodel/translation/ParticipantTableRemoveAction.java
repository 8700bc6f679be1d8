/*
 * Removes the current definition's table through the owner's executor and adopts the table the
 * command returns, marked not editable and unmodified.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.services.commands.tables.TableRemoveCommand;

class ParticipantTableRemoveAction extends ActionBase {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableRemoveAction(final ParticipantTranslationTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		// Needs a loaded, active and editable table, which is the opposite editability condition
		// to the create action.
		return owner.hasCurrentTable() && owner.isEditable();
	}

	protected void perform() {
		final TableRemoveCommand command = owner.executor.execute(new TableRemoveCommand(
				owner.participants, owner.currentTable.getDefinition(), owner.translator));
		// The command's result replaces the current table, which is no longer editable afterwards.
		owner.currentTable = command.getTable();
		owner.tableEditable = false;
		owner.setModified(false);
		owner.fireChanged();
	}
}
