/*
 * Toggle bound to the owner document's index-enabled flag. IndexSpinnerModel reads the same flag,
 * so switching it on or off enables or disables the index spinner.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;

class ToggleFlagTwo extends ToggleModel {

    public ToggleFlagTwo(FormViewModel owner, SettingsModel editorSettings) {
        super(editorSettings);
        this.owner = owner;
    }

    final FormViewModel owner;

    @Override
    public boolean isSelected() {
        return this.owner.document.isIndexEnabled();
    }

    @Override
    public void storeSelected(boolean selected) {
        this.owner.document.setIndexEnabled(selected);
    }

}
