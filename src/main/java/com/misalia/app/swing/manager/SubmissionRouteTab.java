/*
 * Tab page for submission routes whose menu bar and navigation panel come from the Manager; the
 * panel is built over the submission route design tree with the route navigation and new-route
 * caption keys.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class SubmissionRouteTab extends TabPage {

    final Manager manager;

    SubmissionRouteTab(Manager manager) {
        this.manager = manager;
    }

    @Override
    protected JMenuBar createMenuBar(JPanel dimensionTypePopup) {
        return this.manager.createSubmissionRouteMenuBar();
    }

    @Override
    protected JPanel createContentPanel() {
        return this.manager.createNavigationPanel(this.manager.model.getSubmissionRouteDesign().getTree()
                , "nav.item.submission.route.def", "menu.new.submission.route");
    }

    @Override
    protected boolean isActive() {
        // Active in either the design or the maintenance submission route root state, so one tab
        // serves both.
        return this.manager.selectionBus.getState()
                       == PermissionEvent.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED
                       || this.manager.selectionBus.getState()
                                  == PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED;
    }
}
