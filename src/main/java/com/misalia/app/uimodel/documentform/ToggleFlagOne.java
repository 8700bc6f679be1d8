/*
 * Toggle bound to the owner document's count-enabled flag. CountSpinnerModel reads the same flag,
 * so switching it on or off enables or disables the count spinner.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;

class ToggleFlagOne extends ToggleModel {

    public ToggleFlagOne(FormViewModel owner, SettingsModel editorSettings) {
        super(editorSettings);
        this.owner = owner;
    }

    final FormViewModel owner;

    @Override
    public boolean isSelected() {
        return this.owner.document.isCountEnabled();
    }

    @Override
    public void storeSelected(boolean selected) {
        this.owner.document.setCountEnabled(selected);

    }

}
