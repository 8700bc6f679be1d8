/*
 * Binds a toggle to the flag of the owner's contract set: isPresent reports whether the set has a
 * flag, getValue reads its state and setValue writes it. Without a set the toggle is absent, reads
 * false and ignores writes.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.UiModel;

class ToggleProperty extends ToggleModel {
    final ContractModel owner;

    ToggleProperty(ContractModel owner, UiModel view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public boolean isPresent() {
        if (owner.contractSet == null) {
            return false;
        }
        return owner.contractSet.hasFlag();
    }

    @Override
    public boolean getValue() {
        if (owner.contractSet == null) {
            return false;
        }
        return owner.contractSet.isFlagSet();
    }

    @Override
    public void setValue(boolean value) {
        if (owner.contractSet == null) {
            return;
        }
        owner.contractSet.setFlag(value);
    }
}
