/*
 * Callback that posts DESIGN_ACCESS_PERMISSION_ROOT_SELECTED on the owning tab's manager selection
 * bus. AccessPermissionTab gives one, bound to itself, to each AccessPermissionPanel it builds.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.admin.PermissionEvent;

class AccessPermissionSelectListener implements Callback {
    final AccessPermissionTab tab;
    
    AccessPermissionSelectListener(final AccessPermissionTab tab) {
        this.tab = tab;
    }

    @Override
    public void invoke() {              
        final PermissionEvent event = PermissionEvent.DESIGN_ACCESS_PERMISSION_ROOT_SELECTED;
        tab.manager.selectionBus.select(event);
    }   
}
