/*
 * Lists the definitions of the loaded administration data and keeps the context's selected
 * definition in step with the list.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.basis.data.value.Option;

import java.util.Collections;

import javax.swing.ListModel;

class ProcessInfoListData implements ListSource {

    final ProcessInfoFactory owner;

    ProcessInfoListData(ProcessInfoFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        // The state is null before the first load, then the definitions list of the loaded data.
        if (owner.owner.current == null) {
            return null;
        }
        return owner.owner.current.getDefinitions();
    }

    @Override
    public ListModel getListModel() {
        if (owner.owner.current == null) {
            return new ItemListModel(Collections.EMPTY_LIST);
        }
        ProcessAdminData state = owner.owner.current;
        // The option for the selected definition, looked up with Option.find among the loaded
        // definitions, is preselected.
        return new ItemListModel(
                owner.owner,
                state.getDefinitions(),
                Option.find(state.getDefinitions(), owner.owner.selectedDefinition),
                new ProcessInfoSelectionListener(this));
    }
}
