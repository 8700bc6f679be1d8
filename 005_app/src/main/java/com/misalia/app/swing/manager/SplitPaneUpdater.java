package com.misalia.app.swing.manager;

/**
 * Runs once the split page has been added to the window. The navigation, left off while the window
 * was built, is on only while an application is open (the model turns it on and off:
 * ProcessAdminPresenter.applyEnabled); here it is told again as it stands, so the page switcher of
 * the new page area shows the page of the item selected now (after an application's choice, the
 * one selected before).
 */
class SplitPaneUpdater implements Runnable {

	/** The page that was built */
	final SplitNavTab tab;

	SplitPaneUpdater(final SplitNavTab tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		this.tab.manager.selectionBus.setEnabled(this.tab.manager.selectionBus.isActive());
	}
}
