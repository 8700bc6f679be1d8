/*
 * Toggle model bound to the task setting of the loaded server settings, reading and writing its
 * enabled flag. With no settings loaded it reports unselected and ignores writes.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractToggleModel;

class SelectionState extends AbstractToggleModel {
    final TaskSelectionModel owner;

    SelectionState(TaskSelectionModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        if (owner.getSelectedTaskState() == null)
            return false;
        return owner.getSelectedTaskState().isEnabled();
    }

    @Override
    public void setSelectedState(boolean selected) {
        if (owner.getSelectedTaskState() == null)
            return;
        owner.getSelectedTaskState().setEnabled(selected);
    }
}
