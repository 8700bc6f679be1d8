/*
 * Read-only computed text showing the contract id, turned into a string by concatenation; empty
 * when no contract is loaded or its id is null.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ComputedStringProperty;

class ContractPeriodBinding extends ComputedStringProperty<String> {

    final ContractFormModel owner;

    ContractPeriodBinding(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.contract == null) {
            return "";
        } else if (owner.contract.getContractId() == null) {
            return "";
        }
        return owner.contract.getContractId() + "";
    }

}
