/*
 * Callback that publishes the process-definition-root-selected event on the manager's selection
 * bus. It reaches the manager through the tab it was created with.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.admin.PermissionEvent;

class RootSelectionListener
implements Callback {
    final ProcessDefTab tab;

    RootSelectionListener(ProcessDefTab tab) {
        this.tab = tab;
    }

    @Override
    public void invoke() {
        this.tab.manager.selectionBus.select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);
    }
}
