/*
 * When the login dialog first opens, puts keyboard focus on the user-name entry if the session
 * model holds no user name (null or empty), and on the password field otherwise.
 */
package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginFocusListener
		extends WindowAdapter {
	
	final LoginDialog dialog;
	
	LoginFocusListener(LoginDialog dialog) {
		
		super();
		
		this.dialog = dialog;
	}
	
	
	
	/**
	 * {@inheritDoc}<br />
	 */
	@Override
	public void windowOpened(WindowEvent e) {
		
		if (
				null == this.dialog.model.getUserName() || this.dialog.model.getUserName().isEmpty()) {
			
			// ユーザ名が空欄なら、ユーザ名欄へ
			this.dialog.userField.requestFocusInWindow();
			
		} else {
			
			// パスワード欄へ
			this.dialog.passwordField.requestFocusInWindow();
		}
	}
	
}
