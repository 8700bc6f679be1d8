/*
 * Toggle for the pattern list's enabled flag, editable while the model can edit.
 */
package com.misalia.app.uimodel.patterns;

import com.misalia.app.common.binding.AccessContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ModelToggle;

class PatternSelector extends ModelToggle {

    final PatternModel owner;

    PatternSelector(PatternModel owner, SettingsModel source, AccessContext authorization) {
        super(source, authorization);
        this.owner = owner;
    }

    public boolean isEditable() { return owner.canEdit(); }

    @Override
    public boolean isSelected() {
        if (owner.pattern == null) return false;
        return owner.pattern.isEnabled();
    }

    public void updateSelected(boolean value) {
        if (owner.pattern == null) return;
        // Setting the value it already has, e.g. true on an enabled list, returns without marking
        // the model modified; with no list the call does nothing.
        if (value == owner.pattern.isEnabled()) return;
        owner.pattern.setEnabled(value);
        owner.markModified();
    }
}
