/*
 * Callback that posts DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED on the owning tab's manager
 * selection bus. RouteDefTab gives one, bound to itself, to each SubmissionRoutePanel it builds.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.admin.PermissionEvent;

class RouteDefSelectListener implements Callback {
    final RouteDefTab tab;
    
    RouteDefSelectListener(final RouteDefTab tab) {
        this.tab = tab;
    }

    @Override
    public void invoke() {              
        tab.manager.selectionBus.select(PermissionEvent.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
    }   
}
