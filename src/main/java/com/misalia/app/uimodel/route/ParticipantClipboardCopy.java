/*
 * Copies the loaded route participants to the system clipboard as text: createTransferable runs a
 * ParticipantExporter over owner.model into a StringWriter, passing a tab character and the
 * inherited message handler, and wraps the written text in a StringSelection.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.mlgadgets.AbstractCopyAction;
import com.misalia.app.service.command.design.ParticipantExporter;
import com.misalia.basis.message.MessageHandler;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

class ParticipantClipboardCopy extends AbstractCopyAction {

	final ParticipantModel owner;

	public ParticipantClipboardCopy( ParticipantModel owner, MessageHandler taskService ) {
		super( Toolkit.getDefaultToolkit().getSystemClipboard(), taskService );
		this.owner = owner;
	}

	public Transferable createTransferable() {
		StringWriter writer = new StringWriter();
		new ParticipantExporter( owner.model, writer, '\t', messageHandler).export();
		return new StringSelection( writer.toString() );
	}

}
