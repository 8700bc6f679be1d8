/*
 * List source over the values of the owner's current parameter; its state is that parameter
 * itself, and picks made in the list go to a ParameterValueListener.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;

import java.util.Collections;

import javax.swing.ListModel;

class ParameterItemsSource implements ListSource {

    final ParameterItemsProvider owner;

    ParameterItemsSource(ParameterItemsProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return owner.owner.getCurrentParameter();
    }

    @Override
    public ListModel createListModel() {
        // With no current parameter the list is empty and has no listener; otherwise it lists that
        // parameter's values with its current choice preselected.
        if (null == owner.owner.getCurrentParameter()) {
            return new ItemListModel(Collections.emptyList());
        }

        return new ItemListModel(owner.owner,
                owner.owner.getCurrentParameter().getValues(),
                owner.owner.getCurrentValue(),
                new ParameterValueListener(this));
    }

}
