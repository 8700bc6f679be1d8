package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;

/**
 * Toggle for the context account's primary flag; reads false and ignores writes while getContext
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
        if (owner.getContext() == null) {
            return false;
        }
        return owner.getContext().isPrimary();
    }

    @Override
    public void setSelected(boolean primary) {
        if (owner.getContext() == null) {
            return;
        }
        owner.getContext().setPrimary(primary);
    }

}
