/*
 * Validate button command: it gets the script item from reloadItem on the panel's ScriptItemModel.
 * It then shows the item's messages, joined into one text by TextJoiner with the panel's context,
 * in a message dialog over the panel's frame.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.uimodel.scripting.ScriptItemModel;
import com.misalia.app.uimodel.scripting.TextJoiner;

import javax.swing.JOptionPane;

class ValidateAction extends ActionBase {

	final ScriptValidatePanel owner;

	ValidateAction(final ScriptValidatePanel owner) {
		this.owner = owner;
	}

	public void execute() {
		com.misalia.app.core.design.model.ScriptItem script = ((ScriptItemModel) owner.model).reloadItem();

		JOptionPane.showMessageDialog(owner.getFrame(),
			new TextJoiner(script.getMessages(), owner.context).join());
	}
}
