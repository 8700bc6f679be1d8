/*
 * Toggle bound to the required flag of the panel's current option; it can change only while that
 * option is not locked, and each call needs the panel loaded so the option is present.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ModelToggle;

class DimensionFieldSelector extends ModelToggle {

    final DimensionPanel owner;

    public DimensionFieldSelector(DimensionPanel model, SettingsModel source) {
        super(source);
        owner = model;
    }

    @Override public boolean isEditable() { return !owner.getCurrent().isLocked(); }
    @Override public boolean isSelected() { return owner.getCurrent().isRequired(); }
    @Override public void updateSelected(boolean value) { owner.getCurrent().setRequired(value); }
}
