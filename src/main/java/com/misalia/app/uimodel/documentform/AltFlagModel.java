/*
 * Binds a toggle to the alternate flag of the OptionsModel's document, reading and writing it on
 * each call, and offers it only while that document is enabled.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;

class AltFlagModel extends ToggleModel {
    final OptionsModel owner;

    public AltFlagModel(OptionsModel owner, SettingsModel settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    public boolean isAvailable() {
        // Availability follows the document's enabled state rather than editability.
        return owner.document.isEnabled();
    }

    @Override
    public boolean isSelected() {
        return owner.document.isAltFlag();
    }

    @Override
    public void setSelected(boolean value) {
        owner.document.setAltFlag(value);
    }
}
