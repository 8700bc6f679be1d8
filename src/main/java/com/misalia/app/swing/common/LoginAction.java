/*
 * Command behind the login dialog's OK button: it is executable only while the dialog's form model
 * is valid, and running it calls the dialog's submit.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

final class LoginAction extends AbstractCommand {

	final LoginDialog dialog;

	LoginAction(final LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean isExecutable() {
		return this.dialog.model.isValid();
	}

	@Override
	public void execute() {
		this.dialog.submit();
	}
}
