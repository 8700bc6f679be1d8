/*
 * Feeds the script panel's script list to bindings and list views; both methods call getScripts,
 * which runs the query when no list is loaded yet.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.ui.ListProvider;

import javax.swing.ListModel;

class ScriptListProvider implements ListProvider {
    final ScriptPanelModel owner;

    ScriptListProvider(ScriptPanelModel owner) {
        this.owner = owner;
    }

    public Object getValue() {
        return owner.getScripts();
    }

    public ListModel createListModel() {
        return new ListModelAdapter(owner.getScripts());
    }
}
