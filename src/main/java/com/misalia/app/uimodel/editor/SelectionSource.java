/*
 * List source for ItemSelectionModel: the list model shows the owner's items with the stored
 * selection preselected, and picks go to a SelectionSourceListener.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.util.codec.Pair;

import javax.swing.ListModel;

class SelectionSource implements ListSource {

    final ItemSelectionModel owner;

    SelectionSource(ItemSelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        // The state pairs the item list with the selected element, so it differs when either the
        // list or the choice changes.
        return new Pair(owner.getItems(), owner.getSelectedItem());
    }

    @Override
    public ListModel createListModel() {
        return new ItemListModel(owner,
                owner.getItems(),
                DomainValue.find(owner.getItems(), owner.getSelectedItem()),
                new SelectionSourceListener(this));
    }
}
