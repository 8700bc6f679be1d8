/*
 * Lists the stages that the loaded data holds for the selected definition, keyed by data and
 * definition, so a new load or a new definition gives a new state.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.model.process.ProcessDefinition;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ProcessFilterListData implements ListSource {

    final ProcessFilterFactory owner;

    ProcessFilterListData(ProcessFilterFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return owner.owner.getSelectionState();
    }

    @Override
    public ListModel getListModel() {
        ProcessDefinition selectedDefinition = owner.owner.getSelectedDefinition();
        // No definition means an empty list rather than a lookup with null.
        if (selectedDefinition == null) {
            return new ItemListModel(Collections.EMPTY_LIST);
        }
        List filters = owner.owner.current.getStages(selectedDefinition);
        return new ItemListModel(owner.owner, filters, null);
    }
}
