/*
 * Binds a checkbox to the locked state of the owner's settings profile. While no profile is
 * loaded, it reads as false and writes are dropped; otherwise both directions go straight to the
 * profile.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.FlagModel;

class LockFlag extends FlagModel {

    LockFlag(AdminSettingsModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public boolean isChecked() {
        if (owner.getSettingsProfile() == null) {
            return false;
        }
        return owner.getSettingsProfile().isLocked();
    }
    
    public void setChecked(boolean value) {
        if (owner.getSettingsProfile() == null) {
            return;
        }
        owner.getSettingsProfile().setLocked(value);
    }
    
    final AdminSettingsModel owner;
}
