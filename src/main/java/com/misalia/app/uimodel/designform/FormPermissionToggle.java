/*
 * Check box property bound to the access snapshot's allowed flag. Both reading and setting go
 * straight to the panel's currentState, so a snapshot must be loaded first.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class FormPermissionToggle extends BooleanProperty {
    /**
     * 親のフォーム権限設定
     */
    final FormAccessPanel owner;

    public FormPermissionToggle(FormAccessPanel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isChecked() {
        return this.owner.currentState.isAllowed();
    }

    public void setChecked(boolean checked) {
        this.owner.currentState.setAllowed(checked);
    }
}
