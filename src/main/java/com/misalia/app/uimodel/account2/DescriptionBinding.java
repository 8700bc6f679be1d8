/*
 * String property over the contract's description. Reads give an empty string and writes are
 * dropped while no contract is loaded; writes reach the contract through applyValue.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class DescriptionBinding extends StringProperty<String> {

    final ContractFormModel owner;

    DescriptionBinding(ContractFormModel owner, PropertyOwner context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void applyValue(String description) {
        if (owner.contract == null) {
            return;
        }
        owner.contract.setDescription(description);
    }

    @Override
    public String getValue() {
        if (owner.contract == null) {
            return "";
        }
        return owner.contract.getDescription();
    }

}
