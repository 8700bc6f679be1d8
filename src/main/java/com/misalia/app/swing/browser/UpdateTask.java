package com.misalia.app.swing.browser;

/**
 * Runs later on the event thread: opens the form selection of a browser panel while no form is
 * chosen and the selection may run, as {@link ConditionalRefreshInvoker} does for the Browser.
 */
class UpdateTask implements Runnable {
	final FormSelectionPanel owner;

	UpdateTask(FormSelectionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.formGadget.isEnabled() && owner.model.getSelectedForm() == null) {
			owner.formGadget.perform();
		}
	}
}
