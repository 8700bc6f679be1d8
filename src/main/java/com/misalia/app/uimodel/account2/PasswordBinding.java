/*
 * Editable text held in the editor's mfaStatus field, editable only while copyAction is selected.
 * Each set marks the editor dirty and fires a change, and SaveCommand turns the field into the
 * account password when login is enabled.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ObservableValue;

class PasswordBinding implements ObservableValue<String> {

    final UserAccountEditor owner;

    PasswordBinding(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEditable() {
        return owner.copyAction.isSelected();
    }

    @Override
    public String getValue() {
        return owner.mfaStatus;
    }

    @Override
    public void setValue(String password) {
        owner.mfaStatus = password;
        owner.setDirty(true);
        owner.fireChanged();
    }

}
