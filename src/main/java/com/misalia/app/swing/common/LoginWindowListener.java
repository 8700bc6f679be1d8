package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class LoginWindowListener extends WindowAdapter {

	final LoginDialog dialog;

	LoginWindowListener(final LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowOpened(final WindowEvent o) {
		// When the user name cannot be edited, focus goes straight to the password field.
		if (dialog.model.getUserNameBinding().isEditable()) {
			dialog.userField.requestFocusInWindow();
		} else {
			dialog.passwordField.requestFocusInWindow();
		}
	}
}
