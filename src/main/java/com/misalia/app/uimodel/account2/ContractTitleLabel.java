/*
 * Computed text showing the start of the contract's validity in the form model's shared pattern,
 * followed by the time zone's display name in parentheses and padded with single spaces; empty
 * when there is no contract or no validity.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ComputedStringProperty;

class ContractTitleLabel extends ComputedStringProperty<String> {

    final ContractFormModel owner;

    ContractTitleLabel(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.contract == null) {
            return "";
        } else if (owner.contract.getValidity() == null) {
            return "";
        }
        return " " + owner.dateFormat.format(owner.contract.getValidity().getStart().toDate())
                + " (" + owner.contract.getValidity().getZone().getDisplayName() + ") ";
    }

}
