/*
 * Given to SubmissionRouteTableTab's SubmissionRoutePanel; invoking it sets the manager's
 * selection bus to the design submission route root state, one of the two states
 * SubmissionRouteTab accepts.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.SelectCallback;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * Callback to select {@link PermissionEvent#DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED}.
 */
class SubmissionRouteSelectCallback implements SelectCallback {
    final SubmissionRouteTableTab tab;

    SubmissionRouteSelectCallback(SubmissionRouteTableTab tab) {
        this.tab = tab;
    }

    @Override
    public void select() {
        this.tab.manager.selectionBus.setState(PermissionEvent.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
    }
}
