/*
 * Button action that runs the command returned by the dialog model's getOpenAction() and leaves
 * the dialog open; its executability follows that command's isExecutable().
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.BoundAction;
import com.misalia.framework.core.action.Command;

final class SaveAction extends BoundAction {
	
	final TranslationTableDialog dialog;
	
	private Command action;
	
	SaveAction(final TranslationTableDialog dialog) {
		super();
		this.dialog = dialog;
		this.action = dialog.model.getOpenAction();
	}

	@Override
	public final boolean isExecutable() {
		return action.isExecutable();
	}

	public final void perform() {
		action.execute();
	}
}
