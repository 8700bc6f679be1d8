package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.EditablePanel;
import com.misalia.app.common.ui.AbstractCommand;

class ConfirmAction2 extends AbstractCommand {
	private boolean confirmed;
	final FormDesignDialog dialog;
	public ConfirmAction2(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
		this.documentDialog = null;
	}

	/** The confirmation of the document design dialog, whose design panel is checked before it closes. */
	final DocumentDesignDialog documentDialog;

	public ConfirmAction2(DocumentDesignDialog dialog) {
		super();
		this.dialog = null;
		this.documentDialog = dialog;
	}
	@Override
	public void execute() {
		if (this.documentDialog != null) {
			// The dialog as the form design action opens it has no design form: closing confirms.
			if (this.documentDialog.contentPanel == null || com.misalia.app.common.mlgadgets.ValidatingPanel.confirmChanges(this.documentDialog.contentPanel,
					this.documentDialog.owner, this.documentDialog.captions, "dialog.title.form.design")) {
				this.confirmed = true;
				this.documentDialog.setVisible(false);
			}
			return;
		}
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
