/*
 * Check box bound to the inverted flag of a SettingsModel's LabelConfig; SettingsModel exposes it
 * through getVisibleModel.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class InvertedFlagModel extends BooleanProperty {
    
    final SettingsModel owner;
    
    public InvertedFlagModel(SettingsModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }
    
    @Override
    public boolean isChecked() {
        // The state is read from the config on each call and never cached.
        return this.owner.settings.isInverted();
    }
    
    @Override
    public void setChecked(boolean value) {
        this.owner.settings.setInverted(value);
    }
    
}
