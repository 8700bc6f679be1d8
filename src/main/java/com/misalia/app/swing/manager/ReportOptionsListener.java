package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;

/**
 * On completion, turns the selection bus's edit mode off instead of changing the selection.
 */
class ReportOptionsListener implements CompletionListener {

	final ReportOptionsTab tab;

	ReportOptionsListener(final ReportOptionsTab tb) {
		this.tab = tb;
	}

	@Override
	public void completed() {
		this.tab.manager.selectionBus.setEditMode(false);
	}

}
