/*
 * Supplies the participants of the editor's loaded settings and uses the settings object as the
 * state key, so loading new settings gives a new state.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.model.process.ProcessSettings;

import java.util.Collections;

import javax.swing.ListModel;

class ProcessDefinitionListData implements ListSource {

    final ProcessDefinitionFactory owner;

    ProcessDefinitionListData(ProcessDefinitionFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getState() {
        return owner.owner.currentDefinition;
    }

    @Override
    public ListModel getListModel() {

        ProcessSettings def = owner.owner.currentDefinition;
        // Before loadProcess there are no settings, so the list is empty and has no listener.
        if (def == null) {
            return new ItemListModel(Collections.emptyList());
        } else {
            // The settings' selected participant is preselected, and the listener writes each new
            // selection back into these same settings.
            return new ItemListModel(
                    owner.owner,
                    def.getParticipants(),
                    def.getSelectedParticipant(),
                    new ProcessDefinitionSelectionListener(this, def));
        }
    }

}
