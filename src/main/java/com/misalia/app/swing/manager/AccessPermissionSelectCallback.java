/*
 * Given to the submission-like editor panel of AccessPermissionViewTab; when invoked it sets the
 * manager's selection bus state to the access permission root, the state AccessPermissionTab
 * checks in isActive.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.SelectCallback;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * Callback to select {@link PermissionEvent#DESIGN_ACCESS_PERMISSION_ROOT_SELECTED}.
 */
class AccessPermissionSelectCallback implements SelectCallback {
    final AccessPermissionViewTab tab;

    AccessPermissionSelectCallback(AccessPermissionViewTab tab) {
        this.tab = tab;
    }

    @Override
    public void select() {
        this.tab.manager.selectionBus.setState(PermissionEvent.DESIGN_ACCESS_PERMISSION_ROOT_SELECTED);
    }
}
