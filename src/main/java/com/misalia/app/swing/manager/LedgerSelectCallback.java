/*
 * Given to LedgerViewTab's LedgerEditPanel; invoking it sets the manager's selection bus to the
 * ledger root state, which LedgerTab checks in isActive.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.SelectCallback;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * Callback to select {@link PermissionEvent#DESIGN_LEDGER_ROOT_SELECTED}.
 */
class LedgerSelectCallback implements SelectCallback {
    final LedgerViewTab tab;

    LedgerSelectCallback(LedgerViewTab tab) {
        this.tab = tab;
    }

    @Override
    public void select() {
        this.tab.manager.selectionBus.setState(PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED);
    }
}
