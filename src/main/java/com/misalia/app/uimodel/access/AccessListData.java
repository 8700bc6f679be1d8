/*
 * Lists the owning DesignAccessModel's permission types and uses that list itself as the state
 * key, so a newly loaded list gives a new state.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class AccessListData implements ListSource {

    final AccessListProvider owner;

    AccessListData(AccessListProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return owner.owner.getPermissions();
    }

    @Override
    public ListModel getListModel() {
        return new ItemListModel(owner.owner.getPermissions());
    }
}
