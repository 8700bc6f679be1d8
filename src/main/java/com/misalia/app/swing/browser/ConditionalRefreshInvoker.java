/*
 * Runnable posted by scheduleConditionalRefresh. It executes the owner's form action only when
 * that action is executable and the model has no key request yet.
 */
package com.misalia.app.swing.browser;

class ConditionalRefreshInvoker implements Runnable {
	final AbstractBrowserPanel owner;

	ConditionalRefreshInvoker(AbstractBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
    public void run() {
		if (owner.formGadget.isExecutable()
			&& owner.model.getKeyRequest() == null) {
			owner.formGadget.execute();
		}
	}
}
