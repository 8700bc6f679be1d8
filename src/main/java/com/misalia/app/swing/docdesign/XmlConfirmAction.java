/*
 * Confirm action for XmlEditDialog that records confirmation and hides the dialog; it reports
 * itself enabled only for an editable dialog.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.BasicAction;

class XmlConfirmAction extends BasicAction {
	
	private boolean confirmed;
	final XmlEditDialog owner;

	public XmlConfirmAction(XmlEditDialog xmlDialog) {
		owner = xmlDialog;
	}

	@Override
	public boolean isActionEnabled() {
		// Reads the dialog's package-visible editable flag.
		return owner.editable;
	}

	public void perform() {
		confirmed = true;
		owner.setVisible(false);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

}
