/*
 * Pastes clipboard text into the participant sheet through a ParticipantImporter background task.
 * When run, it marks the editor as changed.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.tasks.editing.sheets.ParticipantImporter;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

class ParticipantPasteAction extends ClipboardWorker implements
		Runnable {

	final ParticipantEditor owner;

	public ParticipantPasteAction(ParticipantEditor owner, Configuration configuration) {
		super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, configuration);
		this.owner= owner;
	}

	@Override
	protected BackgroundTask createWorker() {
		return new ParticipantImporter(
			owner.participant, clipboard, this
		);
	}

	@Override
	public void run() {
		// Bumping revision makes the table's state pair differ even though the sheet object is
		// unchanged; then dirty is set and listeners are notified.
		owner.revision++;
		owner.setDirty(true);
		owner.fireChanged();
	}

}
