package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.services.commands.tables.TableOpenCommand;

/**
 * Action that reopens the current table for writing. It is enabled while the owner is writable. It
 * runs a TableOpenCommand with the true flag, replaces the owner's table with the result, and
 * marks it editable and unmodified before notifying listeners.
 */
class ParticipantTableOpenAction extends ActionBase {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableOpenAction(final ParticipantTranslationTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		return owner.isWritable();
	}

	protected void perform() {
		final TableOpenCommand command = owner.executor.execute(new TableOpenCommand(
				owner.participants, owner.translator, owner.currentTable, true));
		owner.currentTable = command.getTable();
		// Forced to true whatever the command returns. By contrast, loadTable takes this value
		// from its command.
		owner.tableEditable = true;
		// The modified state is cleared before fireChanged, so listeners see an unmodified table.
		owner.setModified(false);
		owner.fireChanged();
	}
}
