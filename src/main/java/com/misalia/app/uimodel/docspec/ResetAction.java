/*
 * Command that resets the SettingsModel's LabelConfig, enabled only while the owner is editable;
 * when there is no config, reset does nothing.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.AbstractCommand;

class ResetAction extends AbstractCommand {
    
    final SettingsModel owner;
    
    ResetAction(SettingsModel owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public boolean isEnabled() {
        return this.owner.isEditable();
    }
    
    @Override
    public void reset() {
        if (this.owner.settings == null) {
            return;
        }
        this.owner.settings.reset();
    }
    
}
