package com.misalia.app.swing.browser;

/**
 * Runs the owner's notice gadget. It is posted by refreshLater onto the event dispatch thread.
 */
class RefreshTask implements Runnable {
	final FormSelectionPanel owner;

	RefreshTask(FormSelectionPanel owner) {
		this.owner = owner;
		this.panel = null;
	}

	/** The form panel of a browser panel, whose notice action runs. */
	final FormPanelBase panel;

	RefreshTask(FormPanelBase panel) {
		this.owner = null;
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel != null) {
			panel.noticeAction.execute();
			return;
		}
		owner.noticeGadget.perform();
	}
}
