/*
 * A command that records that it ran and hides whichever of its two dialogs it was built with.
 * Each constructor sets one dialog field and nulls the other, and execute tests documentDialog
 * first.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.AbstractCommand;

class CancelAction2 extends AbstractCommand {
	private boolean confirmed;
	final FormDesignDialog dialog;
	public CancelAction2(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
		this.documentDialog = null;
	}

	/** The exit of the document design dialog. */
	final DocumentDesignDialog documentDialog;

	public CancelAction2(DocumentDesignDialog dialog) {
		super();
		this.dialog = null;
		this.documentDialog = dialog;
	}
	@Override
	public boolean isAlwaysEnabled() {
		return true;
	}
	@Override
	public void execute() {
		this.confirmed = true;
		if (this.documentDialog != null) {
			this.documentDialog.setVisible(false);
			return;
		}
		this.dialog.setVisible(false);
	}
	public boolean isConfirmed() {
		return this.confirmed;
	}
}
