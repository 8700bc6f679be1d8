/*
 * Tab page for access permission design, whose menu bar and navigation panel both come from the
 * shared Manager; the panel is built over the access permission design tree with the navigation
 * item and new-item caption keys.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class AccessPermissionTab extends TabPage {

    final Manager manager;

    AccessPermissionTab(Manager manager) {
        this.manager = manager;
    }

    @Override
    protected JMenuBar createMenuBar(JPanel dimensionTypePopup) {
        return this.manager.createAccessPermissionMenuBar();
    }

    @Override
    protected JPanel createContentPanel() {
        return this.manager.createNavigationPanel(this.manager.model
                .getAccessPermissionDesign().getTree(),
                "nav.item.access.permission.type", "menu.new.access.permission.type");
    }

    /**
     * Active only while the manager's selection bus is in the access permission root state, the
     * state AccessPermissionSelectCallback sets.
     */
    @Override
    protected boolean isActive() {
        return this.manager.selectionBus.getState()
                       == PermissionEvent.DESIGN_ACCESS_PERMISSION_ROOT_SELECTED;
    }
}
