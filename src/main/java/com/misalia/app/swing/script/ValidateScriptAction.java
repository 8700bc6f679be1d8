/*
 * Validate command of ScriptPanel: it reloads the script through the ScriptEditor model and shows
 * the script's messages, formatted by ScriptLabels in the session's captions, in a message dialog.
 */
package com.misalia.app.swing.script;

import com.misalia.app.core.domain.model.Script;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.script.ScriptEditor;
import com.misalia.app.uimodel.script.ScriptLabels;

import javax.swing.JOptionPane;

class ValidateScriptAction extends AbstractCommand {
	
	final ScriptPanel owner;

	ValidateScriptAction(ScriptPanel owner) {
		this.owner = owner;
	}

	public void execute() {
		Script script;
		// The returned Script supplies the messages shown below.
		script = ((ScriptEditor) owner.uiModel).reload();
		ScriptLabels labels = new ScriptLabels(script.getMessages(), owner.session);
		JOptionPane.showMessageDialog(owner.getFrame(), labels.toLabelString());
	}

} // ValidateScriptAction
