/*
 * Binds a toggle to the print document's flag, leaving availability to the ToggleModel base,
 * unlike the option toggles, which tie it to the document's enabled state.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;

class FlagToggleModel extends ToggleModel {
    final PrintSettingsModel owner;

    FlagToggleModel(PrintSettingsModel owner, SettingsModel settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.document.isFlag();
    }

    @Override
    public void setSelected(boolean value) {
        owner.document.setFlag(value);
    }
}
