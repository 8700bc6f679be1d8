/*
 * Runnable that validates the dialog of the given ImportFileAction; the action queues it with
 * invokeLater after a file is chosen.
 */
package com.misalia.app.swing.manager;

class RevalidateTask implements Runnable {
	final ImportFileAction action;
	
	RevalidateTask(final ImportFileAction action) {
		this.action = action;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		action.dialog.validate();
	}

}
