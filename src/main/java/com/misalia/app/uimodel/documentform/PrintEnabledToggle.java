/*
 * Binds a toggle to the print document's print-enabled flag, reading and writing it directly;
 * availability is left to the ToggleModel base.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;

class PrintEnabledToggle extends ToggleModel {
    final PrintSettingsModel owner;

    PrintEnabledToggle(PrintSettingsModel owner, SettingsModel settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        // Read from the document on each call, so the toggle reflects changes made elsewhere to
        // the same document.
        return owner.document.isPrintEnabled();
    }

    @Override
    public void setSelected(boolean value) {
        owner.document.setPrintEnabled(value);
    }
}
