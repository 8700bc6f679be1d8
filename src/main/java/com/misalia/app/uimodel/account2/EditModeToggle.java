/*
 * Boolean property over the edited account's privileged flag. It is enabled only when the editor
 * can edit in full edit mode, and each change marks the editor dirty and fires a change.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class EditModeToggle extends BooleanProperty {

    final UserAccountEditor owner;

    EditModeToggle(UserAccountEditor owner, PropertyOwner propertyOwner) {
        super(propertyOwner);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canEdit() && owner.mode == UserAccountEditor.FULL_EDIT_MODE;
    }

    @Override
    public boolean isSelected() {
        return owner.editedAccount.isPrivileged();
    }

    @Override
    public void setSelected(boolean editAllowed) {
        owner.editedAccount.setPrivileged(editAllowed);
        owner.setDirty(true);
        owner.fireChanged();
    }

}
