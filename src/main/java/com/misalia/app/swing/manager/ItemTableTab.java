/*
 * Tab page for item tables whose menu bar and navigation panel come from the Manager; the panel is
 * driven by the design tree's node listener with the item table navigation and new-item-table
 * caption keys.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.admin.PermissionEvent;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ItemTableTab extends TabPage {

    final Manager manager;

    ItemTableTab(Manager manager) {
        this.manager = manager;
    }

    @Override
    protected JMenuBar createMenuBar(JPanel dimensionTypePopup) {
        return this.manager.createItemTableMenuBar();
    }

    @Override
    protected JPanel createContentPanel() {
        return this.manager.createNavigationPanel(this.manager.model.getDesignTree().getNodeListener(),
                                                                 "nav.item.item.table", "menu.new.item.table");
    }

    @Override
    protected boolean isActive() {
        // Active only in the item table root state, the state ItemTableSelectCallback sets.
        return this.manager.selectionBus.getState()
                       == PermissionEvent.DESIGN_ITEM_TABLE_ROOT_SELECTED;
    }
}
