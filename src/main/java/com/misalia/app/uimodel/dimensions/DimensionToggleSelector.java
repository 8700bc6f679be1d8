/*
 * Toggle bound to the primary flag of the panel's current option; it is editable only while that
 * option is not locked, and reading or writing it needs the panel loaded.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ModelToggle;

class DimensionToggleSelector extends ModelToggle {

    final DimensionPanel owner;

    public DimensionToggleSelector(DimensionPanel model, SettingsModel source) {
        super(source);
        owner = model;
    }

    @Override public boolean isEditable() { return !owner.getCurrent().isLocked(); }
    @Override public boolean isSelected() { return owner.getCurrent().isPrimary(); }
    @Override public void updateSelected(boolean value) { owner.getCurrent().setPrimary(value); }
}
