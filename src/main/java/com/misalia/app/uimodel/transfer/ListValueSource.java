/*
 * Supplies the owner dimension's member list to a list view and handles the loading and
 * no-dimension cases.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ListValueSource implements ListSource {

    final ListFactory owner;

    ListValueSource(ListFactory owner) {
        this.owner = owner;
    }

    /**
     * Returns one of three state values: true while loading, null when there is no dimension,
     * otherwise the member list.
     */
    @Override
    public Object getListState() {
        if (owner.owner.isLoading()) {
            return true;
        } else if (owner.owner.getDimension() == null) {
            return null;
        } else {
            return owner.owner.getDimension().getMembers();
        }
    }

    /**
     * While loading it returns a bare empty model with no selection binding. Otherwise the model
     * is tied to the owner's selection model, with an empty list standing in when no dimension is
     * loaded.
     */
    @Override
    public ListModel getListModel() {
        if (owner.owner.isLoading()) {
            return new ItemListModel(Collections.emptyList());
        } else {
            List list;
            if (owner.owner.getDimension() == null) {
                list = Collections.EMPTY_LIST;
            } else {
                list = owner.owner.getDimension().getMembers();
            }
            return new ItemListModel(
                    owner.owner, list, owner.owner.getSelectionModel(),
                    new ListItemSource(this));
        }
    }

}
