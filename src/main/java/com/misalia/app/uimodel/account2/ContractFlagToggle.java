/*
 * Boolean property over the edited account's login-enabled flag. It is enabled only while the
 * account allows changing login, and each write marks the editor dirty and fires a change.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ContractFlagToggle extends BooleanProperty {

    final UserAccountEditor owner;

    ContractFlagToggle(UserAccountEditor owner, PropertyOwner context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.editedAccount.canChangeLogin();
    }

    @Override
    public boolean isSelected() {
        return owner.editedAccount.isLoginEnabled();
    }

    @Override
    public void setSelected(boolean flagSet) {
        owner.editedAccount.setLoginEnabled(flagSet);
        owner.setDirty(true);
        owner.fireChanged();
    }

}
