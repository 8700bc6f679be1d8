/*
 * List source over the owner's offered values, with the first value preselected and no selection
 * listener; its state is the source object itself, not the data it lists.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.basis.util.collection.CollectionUtil;

import javax.swing.ListModel;

class ParameterValuesSource implements ListSource {

    final ParameterValuesProvider owner;

    ParameterValuesSource(ParameterValuesProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return this;
    }

    @Override
    public ListModel createListModel() {
        return new ItemListModel(owner.owner,
                owner.owner.values,
                CollectionUtil.first(owner.owner.values));
    }
}
