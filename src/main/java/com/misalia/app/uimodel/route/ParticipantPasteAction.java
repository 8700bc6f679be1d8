/*
 * Pastes participants from the system clipboard into the loaded route: createTask gives a
 * ParticipantImporter owner.model, the clipboard and this action as its Runnable, and run bumps
 * owner.changeCount, marks the owner dirty and fires a change, so ParticipantRowSource's key
 * differs afterwards.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.mlgadgets.AbstractPasteAction;
import com.misalia.app.service.command.design.ParticipantImporter;
import com.misalia.basis.message.MessageHandler;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

class ParticipantPasteAction extends AbstractPasteAction implements Runnable {

	final ParticipantModel owner;

	public ParticipantPasteAction( ParticipantModel owner, MessageHandler taskService ) {
		super( Toolkit.getDefaultToolkit().getSystemClipboard(), owner, taskService );
		this.owner = owner;
	}

	protected BackgroundTask createTask() {
		return new ParticipantImporter( owner.model, clipboard, this );
	}

	@Override
	public void run() {
		owner.changeCount++;
		owner.setDirty(true);
		owner.fireChanged();
	}

}
