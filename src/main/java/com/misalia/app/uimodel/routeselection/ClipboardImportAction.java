package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.logic.design.commands.ClipboardImportTask;
import com.misalia.app.common.mlgadgets.ClipboardWorker;

import java.awt.Toolkit;

/**
 * Action that imports the participant table from the system clipboard.
 */
class ClipboardImportAction extends ClipboardWorker implements Runnable {

	/** The key for the owner data model. */
	final SubmissionModel owner;

	/**
	 * Instantiates a new submission clipboard import action.
	 *
	 * @param owner
	 *            the owner
	 * @param configuration
	 *            the properties configuration
	 */
	public ClipboardImportAction(SubmissionModel owner,
			Configuration configuration) {

		super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner,
				configuration);
		this.owner = owner;
	}

	protected BackgroundTask createTask() {
		// The task imports from the clipboard into the current route object. This action is passed
		// to it as well.
		return new ClipboardImportTask(owner.route, clipboard, this);
	}

	/**
	 * Executes the block of code that performs the update after the task has
	 * been run.
	 */
	@Override
	public void run() {

		// The counter is bumped first, so the participant snapshot differs when listeners re-read
		// it. Then the model is marked changed and notified.
		owner.refreshCount++;
		owner.setChanged(true);
		owner.fireChanged();
	}
}
