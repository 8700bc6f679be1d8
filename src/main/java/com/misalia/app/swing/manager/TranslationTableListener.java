package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * When the design translation table panel completes, moves the manager's selection back to the
 * design translation table root.
 */
class TranslationTableListener implements CompletionListener {

	final TranslationTableTab tab;

	TranslationTableListener(final TranslationTableTab tb) {
		this.tab = tb;
	}

	@Override
	public void completed() {
		this.tab.manager.selectionBus.select(PermissionEvent.DESIGN_TRANSLATION_TABLE_ROOT_SELECTED);
	}

}
