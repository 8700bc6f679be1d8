/*
 * Edit button command: it is available while the script item model can start editing, and running
 * it switches that model into editing mode.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.model.ActionBase;

class EditToggleAction extends ActionBase {

	final ScriptEditorPanel owner;

	EditToggleAction(final ScriptEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		return owner.itemModel.canStartEditing();

	}

	public void execute() {
		owner.itemModel.setEditing(true);
	}
}
