/*
 * Builds the unit picker's choices for the presenter's selected parameter entry from the
 * registry's items. The item whose key matches the entry's spec key is preselected.
 */
package com.misalia.app.uimodel.docspec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.text.item.KeyedItem;

class SpecListModelProvider implements ListModelProvider {
    final ParameterSpecPresenter presenter;

    SpecListModelProvider(ParameterSpecPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object getSelectedValue() {
        return presenter.selectedSpec;
    }

    @Override
    public ListModel createListModel() {

        // With no selected entry the picker is empty.
        if (presenter.selectedSpec == null)
            return new SelectionListModel(Collections.EMPTY_LIST);

        // Works on a copy of the registry items and passes the entry's current spec key to
        // ItemKey.withKey.
        List specs = ItemKey.withKey(
                new ArrayList<>(presenter.specRegistry.getItems()), presenter.selectedSpec.getParameterSpec().getKey());

        KeyedItem current = ItemKey.find((Collection) specs,
                (ItemKey) presenter.selectedSpec.getParameterSpec().getKey());

        // This list model is created without a selection handler.
        return new SelectionListModel(presenter, specs, current);
    }

}
