/*
 * Boolean property for one permission of the edited account. Reads ask the account's permission
 * set whether the permission is granted. A write stores the set returned by withGranted back on
 * the account, then marks the editor dirty and fires a change. It is enabled only when the editor
 * can edit in full mode and the set reports the permission as changeable.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.domain.security.users.Permission;

final class PermissionToggle extends BooleanProperty {

    private final Permission permission;

    final UserAccountEditor owner;

    public PermissionToggle(UserAccountEditor owner, Permission permission) {
        super(owner, owner.getEditCondition());
        this.owner = owner;
        this.permission = permission;
    }

    @Override
    public boolean isSelected() {
        return owner.editedAccount.getPermissions().isGranted(permission);
    }

    @Override
    public void setSelected(boolean permissionGranted) {
        // The set from withGranted is written back with setPermissions, so the change only takes
        // effect through that call.
        owner.editedAccount.setPermissions(
                owner.editedAccount.getPermissions().withGranted(permission, permissionGranted)
        );
        owner.setDirty(true);
        owner.fireChanged();
    }

    @Override
    public boolean isEnabled() {
        if (!owner.canEdit()) {
            return false;
        }
        if (owner.mode != UserAccountEditor.FULL_EDIT_MODE) {
            return false;
        }
        return owner.editedAccount.getPermissions().isChangeable(permission);
    }

}
