/*
 * Checkbox binding for the first-option flag of an OptionsModel's entry. It is enabled only while
 * that entry is active, and reads and writes go straight to the entry.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ParentToggleBinding extends BooleanProperty {
    final OptionsModel owner;

    public ParentToggleBinding(OptionsModel presenter, PropertyOwner detailOwner) {
        super(detailOwner);
        this.owner = presenter;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.entry.isActive();
    }

    @Override
    public boolean isChecked() {
        return this.owner.entry.isFirstOptionEnabled();
    }

    @Override
    public void setChecked(boolean checked) {
        this.owner.entry.setFirstOptionEnabled(checked);
    }
}
