/*
 * Runs on the event queue after the close action has hidden the creation dialog and called cancel
 * on its model. It asks the model for its creation task and starts it in a BackupAction, using the
 * dialog's owner frame and the bundle loader captured by the close action.
 */
package com.misalia.app.swing.manager;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.common.mlgadgets.BackupAction;

import javax.swing.JFrame;

class ShowAppDialogTask implements Runnable {
	final JFrame frame;
	final BundleLoader factory;
	final CreateAppDialogCloseAction parent;
	
	ShowAppDialogTask(final CreateAppDialogCloseAction parent,  final JFrame frame, final BundleLoader factory) {
		this.parent = parent;
		this.frame = frame;
		this.factory = factory;
	}

	@Override
	public void run() {
		new BackupAction(frame, factory, parent.dialog.model.createTask()).start();
	}
	
}
