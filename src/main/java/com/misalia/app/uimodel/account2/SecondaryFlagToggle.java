package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;

/**
 * Toggle for the context account's secondary flag; reads false and ignores writes while getAccount
 * returns null.
 */
class SecondaryFlagToggle extends BooleanProperty {

    final ContractEditorModel owner;

    SecondaryFlagToggle(ContractEditorModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        if (owner.getAccount() == null) {
            return false;
        }
        return owner.getAccount().isSecondary();
    }

    @Override
    public void setSelected(boolean secondary) {
        if (owner.getAccount() == null) {
            return;
        }
        owner.getAccount().setSecondary(secondary);
    }

}
