package com.misalia.app.swing.manager;

/**
 * Runs once the split page has been added to the window. The navigation, left off while the window
 * was built, is not turned on here: the model turns it on while an application is open
 * (ProcessAdminPresenter.applyEnabled), since every page of the navigator trees is about it.
 */
class SplitPaneUpdater implements Runnable {

	/** The page that was built */
	final SplitNavTab tab;

	SplitPaneUpdater(final SplitNavTab tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
	}
}
