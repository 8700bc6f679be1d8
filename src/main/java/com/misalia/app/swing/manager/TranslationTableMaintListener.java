package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * When the maintenance translation table panel completes, moves the manager's selection back to
 * the maintenance translation table root, not the design one.
 */
class TranslationTableMaintListener implements CompletionListener {

	final TranslationTableMaintTab tab;

	TranslationTableMaintListener(final TranslationTableMaintTab tb) {
		this.tab = tb;
	}

	@Override
	public void completed() {
		this.tab.manager.selectionBus.select(PermissionEvent.MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED);
	}

}
