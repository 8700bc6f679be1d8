package com.misalia.app.swing.manager;

import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * Runs once the split page has been added to the window. The new page is about the application
 * chosen (or the rights signed in), so it opens on the application's basic information, the root of
 * its design tree. The navigation, left off while the window was built, is on only while an
 * application is open (the model turns it on and off: ProcessAdminPresenter.applyEnabled); here it
 * is told again as it stands, so the page switcher of the new page area shows that page.
 */
class SplitPaneUpdater implements Runnable {

	/** The page that was built */
	final SplitNavTab tab;

	SplitPaneUpdater(final SplitNavTab tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		this.tab.manager.selectionBus.select(PermissionEvent.DESIGN_BASIC_INFO_SELECTED);
		this.tab.manager.selectionBus.setEnabled(this.tab.manager.selectionBus.isActive());
	}
}
