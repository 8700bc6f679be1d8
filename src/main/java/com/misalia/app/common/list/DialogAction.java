package com.misalia.app.common.list;

import javax.swing.JDialog;

import com.misalia.framework.ui.action.ActionSource;

/**
 * Runs an action of a dialog and then closes the dialog; it is enabled while the action is.
 */
public final class DialogAction extends Executable {

	private final JDialog dialog;

	private final ActionSource action;

	public DialogAction(JDialog dialog, ActionSource action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public boolean canExecute() {
		return this.action.canExecute();
	}

	@Override
	protected void doExecute() {
		this.action.execute();
		// Only hidden, like CloseWindowAction, so the caller can still read the dialog's model.
		this.dialog.setVisible(false);
	}
}
