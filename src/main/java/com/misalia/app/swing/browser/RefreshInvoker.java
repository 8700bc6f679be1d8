/*
 * Runnable posted by scheduleRefresh; it executes the owner's notice action.
 */
package com.misalia.app.swing.browser;

class RefreshInvoker implements Runnable {
	final AbstractBrowserPanel owner;

	RefreshInvoker(AbstractBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
    public void run() {
		owner.noticeGadget.execute();
	}
}
