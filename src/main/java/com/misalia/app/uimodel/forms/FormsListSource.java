/*
 * Supplies the forms list. Both the key and the list model come from the owner's getForms, which
 * loads the list on first use.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.binding.ListSourceProvider;
import com.misalia.app.common.model.SelectableListModel;

import javax.swing.ListModel;

class FormsListSource implements ListSourceProvider {
    final FormsProviderFactory factory;

    FormsListSource(FormsProviderFactory factory) {
        this.factory = factory;
    }

    public Object getKey() {
        return factory.owner.getForms();
    }

    public ListModel createListModel() {
        return new SelectableListModel(factory.owner.getForms());
    }
}
