/*
 * Callback that posts DESIGN_LEDGER_ROOT_SELECTED on the owning tab's manager selection bus.
 * LedgerDefTab gives one, bound to itself, to each LedgerEditPanel it builds.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.admin.PermissionEvent;

class LedgerDefSelectListener implements Callback {
	final LedgerDefTab tab;

	LedgerDefSelectListener(final LedgerDefTab tab) {
		this.tab = tab;
	}

	@Override
	public void invoke() {				
		final PermissionEvent event = PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED;
		tab.manager.selectionBus.select(event);
	}	
}
