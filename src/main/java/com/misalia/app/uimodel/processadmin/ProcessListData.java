/*
 * Lists the states that the loaded data holds for the selected definition and stage, keyed by
 * data, definition and stage selection.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ProcessListData implements ListSource {

    final ProcessListFactory owner;

    ProcessListData(ProcessListFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return owner.owner.getFilterState();
    }

    @Override
    public ListModel getListModel() {
        List processes = Collections.emptyList();
        // A stage and a definition must both be selected; otherwise the list stays empty and the
        // loaded data is not asked.
        if (owner.owner.getPermissionList().getSelectedValue() != null &&
                owner.owner.getDefinitionList().getSelectedValue() != null) {
            processes = owner.owner.current.getStates(
                    owner.owner.getSelectedDefinition(),
                    owner.owner.getSelectedProcess());
        }
        return new ItemListModel(owner.owner, processes, null);
    }

}
