/*
 * Opens a print preview of the current spec when the model reports no errors, and lists the errors
 * otherwise. collectUniqueItems supplies the error list. When the list is empty, createReport
 * builds a DocumentModel with an ExecutionConfirmService, and a null report ends the action
 * without a preview. The error dialog is disposed right after it is shown.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.mlgadgets.ErrorListDialog;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.common.tableprint.DocumentPrintService;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.swing.common.ExecutionConfirmService;

import java.util.List;

class PrintPreviewAction extends AbstractCommand {
	final FormDesignDialog dialog;
	PrintPreviewAction(FormDesignDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void execute() {
		List errors = this.dialog.model.collectUniqueItems();
		if(errors.size() == 0) {
			ExecutionConfirmService modal = new ExecutionConfirmService(this.dialog.frame,
					this.dialog.context, this.dialog.session);
			DocumentModel report = this.dialog.model.createReport(modal);
			if(report == null) {
				return;
			}
			PrintPreviewDialog win = new PrintPreviewDialog(this.dialog, new DocumentPrintService(report),
					"Print Preview [" + report.getTitle() + "]", this.dialog.context.getLocaleContext());
			win.setVisible(true);
		} else {
			//error in model
			ErrorListDialog dlg = new ErrorListDialog(this.dialog.frame, ErrorListDialog.ERROR_TYPE, errors, this.dialog.context);
			dlg.setVisible(true);
			dlg.dispose();
		}
	}
}
