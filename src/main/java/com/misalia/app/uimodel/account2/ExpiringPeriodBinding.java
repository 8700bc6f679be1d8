/*
 * Editable text held in the editor's description field, editable whenever the editor can edit.
 * Each set marks the editor dirty and fires a change, and SaveCommand stores the value as the
 * account's locale code.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ObservableValue;

class ExpiringPeriodBinding implements ObservableValue<String> {

    final UserAccountEditor owner;

    ExpiringPeriodBinding(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEditable() {
        return owner.canEdit();
    }

    @Override
    public String getValue() {
        return owner.description;
    }

    @Override
    public void setValue(String description) {
        owner.description = description;
        owner.setDirty(true);
        owner.fireChanged();
    }

}
