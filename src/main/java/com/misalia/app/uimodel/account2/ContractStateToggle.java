/*
 * Boolean property over the contract's active flag, read through the form model on every call.
 * With no contract it is disabled and unselected and writes are dropped; otherwise the contract
 * decides whether the flag may change.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ContractStateToggle extends BooleanProperty {

    final ContractFormModel owner;

    ContractStateToggle(ContractFormModel owner, PropertyOwner context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        if (owner.contract == null) {
            return false;
        }

        return owner.contract.canChangeActive();
    }

    @Override
    public boolean isSelected() {
        if (owner.contract == null) {
            return false;
        }
        return owner.contract.isActive();
    }

    @Override
    public void setSelected(boolean valid) {
        if (owner.contract == null) {
            return;
        }
        // Unlike the user account toggles, this neither marks the form dirty nor fires a change.
        owner.contract.setActive(valid);
    }

}
