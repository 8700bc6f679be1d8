/*
 * Sends the window's close request to the dialog's confirm action, so closing runs the same check
 * as confirming.
 */
package com.misalia.app.swing.docdesign;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener2 extends WindowAdapter {
	final FormDesignDialog dialog;
	DialogCloseListener2(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		this.dialog.confirmAction.invoke();
	}
}
