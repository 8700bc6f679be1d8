/*
 * Toggle for one AccountPermission of the account edit. Reading checks whether the edit's
 * permissions contain it. Writing stores the permission set that with returns for the new value,
 * then marks the form modified and fires a change. It is enabled only while the form is editable
 * and the permissions report this one as changeable.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.ToggleBase;
import com.misalia.app.domain.model.accounts.AccountPermission;

final class PermissionToggle extends ToggleBase
{
    private final AccountPermission permission;
    final UserAccountEditModel owner;

    public PermissionToggle(final UserAccountEditModel owner,
            final AccountPermission permission)
    {
        // The owner's edit-state condition goes to the base class together with the owner.
        super(owner, owner.getEditState());
        this.owner = owner;
        this.permission = permission;
    }

    @Override
    public boolean isSelected()
    {
        return this.owner.account.getPermissions()
                .has(this.permission);
    }

    @Override
    public void setSelected(final boolean value)
    {
        this.owner.account.setPermissions(
                this.owner.account
                        .getPermissions()
                        .with(this.permission, value));
        this.owner.setModified(true);
        this.owner.fireChanged();
    }

    @Override
    public boolean isEnabled()
    {
        return this.owner.isEditable() &&
                this.owner.account.getPermissions()
                        .isChangeable(this.permission);
    }
}
