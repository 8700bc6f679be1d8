/*
 * Child model of AccessSettingsModel exposing one toggle, SelectionState, that edits the enabled
 * flag of the task setting in the owner's loaded server settings. getSelectedTaskState returns
 * null until those settings are loaded.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.data.model.entity.TaskSetting;

public final class TaskSelectionModel extends SettingsModel {
    private final AccessSettingsModel owner;
    private final ToggleModel selectionState;

    TaskSelectionModel(AccessSettingsModel owner) {
        super(owner);
        this.selectionState = new SelectionState(this);
        this.owner = owner;
    }

    final TaskSetting getSelectedTaskState() {
        return owner.getAccountRecord();
    }

    public ToggleModel getSelection() {
        return selectionState;
    }
}
