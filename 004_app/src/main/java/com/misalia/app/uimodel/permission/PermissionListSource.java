package com.misalia.app.uimodel.permission;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

/**
 * Both methods go through getEntries, so either one triggers the lazy load of the owner's list.
 */
class PermissionListSource implements ListSource {

    final PermissionProvider owner;

    PermissionListSource(PermissionProvider owner) {

        this.owner = owner;
    }

    public Object getItems() {

        return this.owner.owner.getEntries();
    }

    public ListModel createListModel() {

        return new ListModelAdapter(this.owner.owner.getEntries());
    }
}
