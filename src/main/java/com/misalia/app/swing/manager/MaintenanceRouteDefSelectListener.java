/*
 * Callback that posts MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED on the owning tab's manager
 * selection bus. It differs from RouteDefSelectListener only in the event it posts.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.admin.PermissionEvent;

class MaintenanceRouteDefSelectListener implements Callback {
    final MaintenanceRouteDefTab tab;
    
    MaintenanceRouteDefSelectListener(MaintenanceRouteDefTab aTab) {
        tab = aTab;
    }

    @Override
    public void invoke() {
        tab.manager.selectionBus.select(PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
    }   
}
