/*
 * Checkbox binding for the second-option flag of an OptionsModel's entry. It is enabled only while
 * that entry is active, and reads and writes go straight to the entry.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ToggleOptionBinding extends BooleanProperty {
    final OptionsModel presenter;

    public ToggleOptionBinding(OptionsModel presenter, PropertyOwner detailOwner) {
        super(detailOwner);
        this.presenter = presenter;
    }

    @Override
    public boolean isEnabled() {
        return this.presenter.entry.isActive();
    }

    @Override
    public boolean isChecked() {
        return this.presenter.entry.isSecondOptionEnabled();
    }

    @Override
    public void setChecked(boolean checked) {
        this.presenter.entry.setSecondOptionEnabled(checked);
    }

}
