/*
 * Action that picks a table for the participant list currently in scope. It is enabled only while
 * the owning tables model allows changes. It runs a TableSelectCommand, swaps the command's table
 * list into the owner, notifies listeners, and then tells the view manager which table was
 * selected.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.common.framework.SimpleAction;
import com.misalia.app.services.commands.tables.TableSelectCommand;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.label.Language;

class DesignTableSelectAction extends SimpleAction {
	final DesignTablesUiModel owner;
	
	DesignTableSelectAction(final DesignTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		return owner.canModify();
	}

	protected void perform(final Label label, final Language desc) {
		// The scope's subject must be a ParticipantList, or null; any other type throws
		// ClassCastException at this cast.
		ParticipantList participant = (ParticipantList) owner.getSelection();
		final TableSelectCommand command = owner.getTaskFactory().execute(
				new TableSelectCommand(participant, label, desc));
		// The tables field is assigned directly, which also keeps getTables from loading the list
		// lazily later. It is set before fireChanged so that listeners see the new list.
		owner.tables = command.getTableList().getTables();
		owner.fireChanged();
		// The view selection is made last, after the list change has been announced, using the
		// table the command reports as selected.
		owner.screenModel.select(ViewSelection.DESIGN_TRANSLATION_TABLE_SELECTED, command.getSelected());
	}
}
