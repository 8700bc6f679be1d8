/*
 * Given to DimensionViewTab's DimensionPropertiesPanel; invoking it sets the manager's selection
 * bus to the item table root state, which makes ItemTableTab report itself active.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.SelectCallback;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * Callback to select {@link PermissionEvent#DESIGN_ITEM_TABLE_ROOT_SELECTED}.
 */
class ItemTableSelectCallback implements SelectCallback {
    final DimensionViewTab tab;

    ItemTableSelectCallback(DimensionViewTab tab) {
        this.tab = tab;
    }

    @Override
    public void select() {
        this.tab.manager.selectionBus.setState(PermissionEvent.DESIGN_ITEM_TABLE_ROOT_SELECTED);
    }
}
