/*
 * Enables a CSV export only while the workspace is idle and holds a document. It asks the injected
 * transformer for an output stream for that document and starts an asynchronous export with comma
 * fields and newline rows.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.Action;
import com.misalia.base.util.lang.Transformer;

import java.io.FileOutputStream;

class CsvExportTask extends Action {

	final FormGadgetsAccess workspace;

	final Transformer outputFactory;

	CsvExportTask(FormGadgetsAccess workspace, Transformer outputFactory)
	{
		this.workspace = workspace;
		this.outputFactory = outputFactory;
	}

	@Override
	public boolean isEnabled() {
		if (this.workspace.isBusy()) {
			return false;
		}
		return this.workspace.getDocument() != null;
	}

	protected void perform() {
		// A null stream ends the action without exporting. Any other result must be a
		// FileOutputStream for the cast to succeed.
		FileOutputStream output = (FileOutputStream)this.outputFactory.transform(this.workspace.getDocument());
		if (output == null) {
			return;
		}
		new CsvExportCommand(this.workspace, this.workspace, output, this.workspace.reporter, this.workspace.formats.getFormat(), ",", "\n")
		.start();
	}
}
