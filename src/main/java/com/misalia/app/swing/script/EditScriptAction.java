/*
 * Edit command of ScriptEditorPanel: it is enabled while the ScriptEditor model is editable, and
 * executing it only marks the model as modified.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.ui.AbstractCommand;

class EditScriptAction extends AbstractCommand {

	final ScriptEditorPanel owner;

	EditScriptAction(ScriptEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {
		return owner.model.isEditable();
	}

	public void execute() {
		owner.model.setModified(true);
	}

} // EditScriptAction
