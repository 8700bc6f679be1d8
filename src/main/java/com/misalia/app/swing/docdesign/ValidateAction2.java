/*
 * Checks the design model and shows either a no-errors message or the list of problems. For a
 * DocumentDesignDialog the messages come from getMemberLabels and appear in a MessageListDialog.
 * Otherwise they come from collectUniqueItems and appear in an ErrorListDialog. Both paths show
 * the text for msg.no.error.detected, and each list dialog is disposed right after it is shown.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.ErrorListDialog;
import com.misalia.app.common.ui.AbstractCommand;

import java.util.List;

import javax.swing.JOptionPane;

class ValidateAction2 extends AbstractCommand {
	final FormDesignDialog dialog;
	ValidateAction2(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
		this.documentDialog = null;
	}

	/** The check of the document design dialog: its model's errors. */
	final DocumentDesignDialog documentDialog;

	ValidateAction2(DocumentDesignDialog dialog) {
		super();
		this.dialog = null;
		this.documentDialog = dialog;
	}

	@Override
	public void execute() {
		if (this.documentDialog != null) {
			List messages = this.documentDialog.model.getMemberLabels();
			// Only an empty list counts as error-free; any entry opens the list dialog instead.
			if (messages.size() == 0) {
				JOptionPane.showMessageDialog(this.documentDialog.owner, this.documentDialog.captions.getString("msg.no.error.detected"));
			} else {
				com.misalia.app.common.mlgadgets.MessageListDialog errorDialog = new com.misalia.app.common.mlgadgets.MessageListDialog(
						this.documentDialog.owner, com.misalia.app.common.mlgadgets.MessageListDialog.ERRORS, messages, this.documentDialog.session);
				errorDialog.setVisible(true);
				errorDialog.dispose();
			}
			return;
		}
		List errors = this.dialog.model.collectUniqueItems();
		if(errors.size() == 0) {
			String text = this.dialog.captions.getString("msg.no.error.detected");
			JOptionPane.showMessageDialog(this.dialog.frame, text);
		} else {
			//error in model
			ErrorListDialog dlg = new ErrorListDialog(this.dialog.frame, ErrorListDialog.ERROR_TYPE, errors, this.dialog.context);
			dlg.setVisible(true);
			dlg.dispose();
		}
	}
}
