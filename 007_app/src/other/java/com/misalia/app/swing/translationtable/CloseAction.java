/*
 * Button action that runs the command returned by the dialog model's getOpenAction() and then
 * hides the dialog; it is executable exactly when that command is.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.BoundAction;
import com.misalia.framework.core.action.Command;

final class CloseAction extends BoundAction {
	
	final TranslationTableDialog dialog;
	
	private Command action;
	
	CloseAction(final TranslationTableDialog dialog) {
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
		dialog.setVisible(false);
	}
}
