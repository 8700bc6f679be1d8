/*
 * Cancel action for XmlEditDialog that records the choice and hides the dialog, leaving the flag
 * for the dialog's isCancelled.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.BasicAction;

class XmlCancelAction extends BasicAction {
	
	private boolean cancelled;
	final XmlEditDialog owner;

	public XmlCancelAction(XmlEditDialog xmlDialog) {
		owner = xmlDialog;
	}

	public void perform() {
		// The flag is set before the dialog is hidden and is never reset, so it stays true for any
		// later read.
		cancelled = true;
		owner.setVisible(false);
	}

	public boolean isCancelled() {
		return cancelled;
	}

}
