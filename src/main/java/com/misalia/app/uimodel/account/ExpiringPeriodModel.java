/*
 * Combo model for the expiring period. It is enabled only when the base model allows it, the
 * member list has a contract selected, and that contract is not confirmed.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.binding.ComboChoiceModel;
import com.misalia.app.common.contract.Contract;
import com.misalia.basis.time.calendar.MonthPeriod;

/* package */ class ExpiringPeriodModel extends ComboChoiceModel<MonthPeriod> {

    ExpiringPeriodModel(
        ContractModel owner,
        BindingModel parent,
        ChoiceList choices
    ) {
        super(parent, choices);
        this.owner = owner;
    }
    
    @Override
    public boolean isEnabled() {
        if (super.isEnabled() == false) {
            return false;
        }
        // The selection comes from the member list through getSelectedContract, so the total row
        // counts as no selection.
        Contract selectedContract = owner.getSelectedContract();
        if (selectedContract == null) {
            return false;
        }
        return (selectedContract.getStatus().confirmed == false);
    }
    
    final ContractModel owner;
}
