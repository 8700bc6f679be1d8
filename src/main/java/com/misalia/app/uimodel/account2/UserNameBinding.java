/*
 * Editable text held in the editor's lastChanged field, editable while copyAction is selected.
 * SaveCommand uses it as the user name, and when login is on with unchanged edit state, saving
 * needs it to be non-empty.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ObservableValue;

class UserNameBinding implements ObservableValue<String> {

    final UserAccountEditor owner;

    UserNameBinding(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEditable() {
        return owner.copyAction.isSelected();
    }

    @Override
    public String getValue() {
        return owner.lastChanged;
    }

    @Override
    public void setValue(String userName) {
        owner.lastChanged = userName;
        owner.setDirty(true);
        owner.fireChanged();
    }

}
