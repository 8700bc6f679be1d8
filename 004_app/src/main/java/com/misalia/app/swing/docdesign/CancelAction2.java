package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.AbstractCommand;

class CancelAction2 extends AbstractCommand {
	private boolean confirmed;
	final FormDesignDialog dialog;
	public CancelAction2(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
	}
	/**
	 * Reported as always enabled regardless of the dialog's state.
	 */
	@Override
	public boolean isAlwaysEnabled() {
		return true;
	}
	@Override
	public void execute() {
		// Hides at once without the close confirmation. This flag is separate from the one the
		// dialog reports.
		this.confirmed = true;
		this.dialog.setVisible(false);
	}
	public boolean isConfirmed() {
		return this.confirmed;
	}
}
