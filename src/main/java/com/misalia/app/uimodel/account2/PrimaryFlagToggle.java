package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;

/**
 * Toggle for the context account's primary flag; reads false and ignores writes while getAccount
 * returns null.
 */
class PrimaryFlagToggle extends BooleanProperty {

    final ContractEditorModel owner;

    PrimaryFlagToggle(ContractEditorModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        if (owner.getAccount() == null) {
            return false;
        }
        return owner.getAccount().isPrimary();
    }

    @Override
    public void setSelected(boolean primary) {
        if (owner.getAccount() == null) {
            return;
        }
        owner.getAccount().setPrimary(primary);
    }

}
