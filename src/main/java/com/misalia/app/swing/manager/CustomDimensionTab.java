/*
 * Tab page for custom dimensions, with its menu bar from the Manager and a navigation panel driven
 * by the design tree's listener, using the dimension navigation and new-custom-dimension caption
 * keys.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class CustomDimensionTab extends TabPage {

    final Manager manager;

    CustomDimensionTab(Manager manager) {
        this.manager = manager;
    }

    @Override
    protected JMenuBar createMenuBar(JPanel dimensionTypePopup) {
        return this.manager.createCustomDimensionMenuBar();
    }

    @Override
    protected JPanel createContentPanel() {
        return this.manager.createNavigationPanel(this.manager.model.getDesignTree().getListener(),
                "nav.item.dimension", "menu.new.custom.dimension");
    }

    /**
     * Active in either of two states, so the same tab serves both the design and the maintenance
     * dimension roots.
     */
    @Override
    protected boolean isActive() {
        return this.manager.selectionBus.getState()
                       == PermissionEvent.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED
                       || this.manager.selectionBus.getState()
                                  == PermissionEvent.MAINTENANCE_DIMENSION_ROOT_SELECTED;
    }
}
