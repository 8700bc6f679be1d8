/*
 * Offers the sorted access rows of the selected definition as a selection model drawn by
 * ProcessRuleRenderer, keyed by the loaded data and the definition.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.RowSelectionModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.model.SelectionValueModel;
import com.misalia.app.domain.model.process.AccessRow;

class ProcessPermissionListSource implements SelectionSource<AccessRow> {

    final ProcessPermissionFactory owner;

    ProcessPermissionListSource(ProcessPermissionFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return owner.owner.getSelectionState();
    }

    @Override
    public SelectionValueModel<AccessRow> getListSource() {
        // The rows come from getSelectablePermissions, so they are already filtered by definition
        // and sorted.
        return new RowSelectionModel(
                owner.owner,
                owner.owner.getSelectablePermissions(),
                new ProcessRuleRenderer(owner.owner),
                null);
    }
}
