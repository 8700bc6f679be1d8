/*
 * Button-bar command of CreateAppDialog. It is enabled only while the model can create. When run,
 * it hides the dialog, calls cancel on the model, and queues ShowAppDialogTask on the event queue
 * to run the model's creation task.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.basis.resource.bundle.BundleLoader;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class CreateAppDialogCloseAction extends AbstractCommand {
	final CreateAppDialog dialog;
    
	CreateAppDialogCloseAction(final CreateAppDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean canExecute() {
		return dialog.model.canCreate();
	}
	
	/**
	 * ダイアログクローズ時の動作を定義する。
	 */
	@Override
    public void execute() {
		// ダイアログを非表示にする。
		dialog.setVisible(false);
		
		dialog.model.cancel();
		
		JFrame frame = dialog.getOwnerFrame();
		BundleLoader factory = dialog.getBundleLoader();

		// The frame and bundle loader are captured now, before the task runs. invokeLater defers
		// the task until the current event has finished.
		SwingUtilities.invokeLater(new ShowAppDialogTask(this, frame, factory));
    }
}
