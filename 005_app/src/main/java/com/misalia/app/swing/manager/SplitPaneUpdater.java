package com.misalia.app.swing.manager;

/**
 * Runs once the split page has been added to the window: the navigation, left off while the window
 * was built, is turned on, so the navigator trees now select the pages, and the page switcher of the
 * new page area shows the page of the item selected now (after an application's choice, the one
 * selected before).
 */
class SplitPaneUpdater implements Runnable {

	/** The page that was built */
	final SplitNavTab tab;

	SplitPaneUpdater(final SplitNavTab tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		this.tab.manager.selectionBus.setEnabled(true);
	}
}
