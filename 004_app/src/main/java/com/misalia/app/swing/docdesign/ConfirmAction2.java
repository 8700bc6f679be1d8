package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.EditablePanel;
import com.misalia.app.common.ui.AbstractCommand;

class ConfirmAction2 extends AbstractCommand {
	private boolean confirmed;
	final FormDesignDialog dialog;
	public ConfirmAction2(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public void execute() {
		// Only an accepted confirmClose sets confirmed and hides the dialog. Otherwise the dialog
		// stays open and confirmed keeps its value.
		if(EditablePanel.confirmClose(this.dialog.formPanel, 
				this.dialog.frame, this.dialog.captions, 
				"dialog.title.form.design.full")) {
			this.confirmed = true;
			this.dialog.setVisible(false);
		}
	}
	public boolean isConfirmed() {
		return this.confirmed;
	}
}
