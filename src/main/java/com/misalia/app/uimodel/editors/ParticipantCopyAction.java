/*
 * Copies the participant editor's sheet to the system clipboard as tab-separated text. A
 * ParticipantExporter writes the text into an in-memory buffer.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.tasks.editing.sheets.ParticipantExporter;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class ParticipantCopyAction extends ClipboardGadget {

	final ParticipantEditor owner;

	public ParticipantCopyAction(ParticipantEditor owner,
			Configuration configuration) {
		super(Toolkit.getDefaultToolkit().getSystemClipboard(), configuration);
		this.owner= owner;
	}

	@Override
	public Transferable createTransferable() {
		StringWriter buffer= new StringWriter();

		// The exporter reads the sheet and the editor's locales at the moment of copying. export
		// must complete before the buffer becomes the clipboard selection.
		ParticipantExporter copier= new ParticipantExporter(
			owner.participant, owner.getExportContext(),
			buffer, '\t', settings
		);
		copier.export();

		return new StringSelection(buffer.toString());
	}

}
