package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * When the process definition panel completes, moves the manager's selection back to the process
 * definition root, the event for which ProcessDefNavTab is visible.
 */
class ProcessDefListener implements CompletionListener {

	final ProcessDefTab tab;

	ProcessDefListener(final ProcessDefTab tb) {
		this.tab = tb;
	}

	@Override
	public void completed() {
		this.tab.manager.selectionBus.select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
	}

}
