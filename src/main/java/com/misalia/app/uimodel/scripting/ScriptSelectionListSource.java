/*
 * Feeds the selection model's script list to its ListHolder. Both getItems and createListModel go
 * through getScripts, so whichever is used first loads the list for the current source.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.ui.ListSupplier;

import javax.swing.ListModel;

class ScriptSelectionListSource implements ListSupplier {
    final ScriptSelectionModel owner;

    ScriptSelectionListSource(ScriptSelectionModel owner) {
        this.owner = owner;
    }

    public Object getItems() {
        return owner.getScripts();
    }

    public ListModel createListModel() {
        return new ListModelAdapter(owner.getScripts());
    }
}
