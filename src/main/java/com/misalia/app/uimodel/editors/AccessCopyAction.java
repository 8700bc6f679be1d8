/*
 * Copies the access editor's label set to the system clipboard as tab-separated text. An
 * AccessExporter writes the text into an in-memory buffer.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.tasks.editing.sheets.AccessExporter;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class AccessCopyAction extends ClipboardGadget {

	final AccessEditor owner;

	public AccessCopyAction(AccessEditor owner, Configuration configuration) {
		super(Toolkit.getDefaultToolkit().getSystemClipboard(), configuration);
		this.owner= owner;
	}

	@Override
	public Transferable createTransferable() {
		StringWriter buffer= new StringWriter();

		// The exporter gets the editor's current permissions, the presenter's application
		// registry, its locales and a tab separator. export must finish before the buffer is
		// turned into the selection below.
		AccessExporter task= new AccessExporter(
			owner.permissions, owner.presenter.getApplication(),
			owner.getExportContext(), buffer, '\t',
			settings
		);
		task.export();

		return new StringSelection(buffer.toString());
	}

}
