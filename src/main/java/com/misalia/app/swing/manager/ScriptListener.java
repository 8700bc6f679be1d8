package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * When the script panel completes, moves the manager's selection back to the script root, the
 * event for which ScriptNavTab is visible.
 */
class ScriptListener implements CompletionListener {

	final ScriptTab tab;

	ScriptListener(final ScriptTab tb) {
		this.tab = tb;
	}

	@Override
	public void completed() {
		this.tab.manager.selectionBus.select(PermissionEvent.DESIGN_SCRIPT_ROOT_SELECTED);
	}

}
