package com.misalia.app.swing.browser;

/**
 * Runs the owner's notice gadget. It is posted by refreshLater onto the event dispatch thread.
 */
class RefreshTask implements Runnable {
	final FormSelectionPanel owner;

	RefreshTask(FormSelectionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.noticeGadget.perform();
	}
}
