/*
 * Hands the owner's format, options and currently selected item to the owner's export when the
 * confirmation callback runs.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.ConfirmedAction;
import com.misalia.app.document.model.Edition;

class ScratchCreateTask extends ConfirmedAction
{
	final DocumentModel owner;

	ScratchCreateTask(final DocumentModel owner_) {
		super();
		owner = owner_;
	}

	/**
	 * Exports with the selected template and a null path.
	 */
	protected void onConfirmed(final boolean confirmed) {
		// The selection is read when onConfirmed runs, not when the task is built.
		owner.runExport(
				owner.format,
				owner.options,
				owner.items.getSelection()
						.getItem(),
				null);
	}

}
