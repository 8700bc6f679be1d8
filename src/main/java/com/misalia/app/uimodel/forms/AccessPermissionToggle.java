/*
 * A toggle whose state is the active flag of the loaded permission table. setAccessPermission
 * writes that flag straight onto owner.form. Both methods dereference owner.form, so load must
 * have run first.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class AccessPermissionToggle extends AbstractToggleModel {
    final AccessPermissionModel owner;

    public AccessPermissionToggle(AccessPermissionModel owner, SettingsModel settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.form.isActive();
    }

    public void setAccessPermission(boolean accessPermission) {
        owner.form.setActive(accessPermission);
    }
}
