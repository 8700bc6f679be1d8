/*
 * String property over the contract's status. Reads return an empty string and writes are dropped
 * while no contract is loaded; writes reach the contract through applyValue, which the
 * StringProperty base calls.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.StringProperty;
import com.misalia.app.common.ui.PropertyOwner;

class ContractStatusBinding extends StringProperty<String> {

    final ContractFormModel owner;

    ContractStatusBinding(ContractFormModel owner, PropertyOwner context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void applyValue(String status) {
        if (owner.contract == null) {
            return;
        }
        owner.contract.setStatus(status);
    }

    @Override
    public String getValue() {
        if (owner.contract == null) {
            return "";
        }
        else {
            return owner.contract.getStatus();
        }
    }

}
