package com.misalia.app.uimodel.permission;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

/**
 * Both methods go through getEntries, so either one triggers the lazy load of the owner's list.
 */
class PermissionListSource implements ListSource {

    final PermissionProvider owner;

    /** The factory of the permission page whose model's types are listed; null for the table model's. */
    final PermissionModelFactory pageFactory;

    PermissionListSource(PermissionProvider owner) {

        this.owner = owner;
        this.pageFactory = null;
    }

    /** The list of the permission page: its model's types. */
    PermissionListSource(PermissionModelFactory owner) {
        this.owner = null;
        this.pageFactory = owner;
    }

    /** The types of the permission page. */
    public Object getData() {
        return this.pageFactory.owner.getItems();
    }

    public Object getItems() {

        if (this.pageFactory != null)
            return getData();

        return this.owner.owner.getEntries();
    }

    public ListModel createListModel() {

        if (this.pageFactory != null)
            return new ListModelAdapter(this.pageFactory.owner.getItems());

        return new ListModelAdapter(this.owner.owner.getEntries());
    }
}
