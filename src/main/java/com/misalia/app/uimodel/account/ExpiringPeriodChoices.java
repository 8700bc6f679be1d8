/*
 * Builds the expiring-period choices for the contract selected in the member list: 24 consecutive
 * months from the contract's own starting period, or from the model's starting period when the
 * contract has none. With no selection the list is empty and nothing is preselected. The key
 * carries the contract's starting period as well as the contract, so the key also changes when
 * only the start is edited.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ChoiceSource;
import com.misalia.app.common.binding.RecordListModel;
import com.misalia.app.common.contract.Contract;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/* package */ class ExpiringPeriodChoices implements ChoiceSource {

    /* package */ ExpiringPeriodChoices(final ContractModel owner) {
        this.owner = owner;
    }
    
    public Object getKey() {
        Contract selectedContract = owner.getSelectedContract();
        return selectedContract == null ? null : new Pair(selectedContract, selectedContract.getStartingPeriod());
    }
    
    public ListModel createListModel() {
        Contract selectedContract = owner.getSelectedContract();
        List choices;
        if (selectedContract == null) {
            choices = Collections.emptyList();
        } else {
            // Starting month M gives choices M through M+23.
            MonthPeriod contractStart = selectedContract.getStartingPeriod() == null ? owner.startingPeriod : selectedContract.getStartingPeriod();
            choices = new ArrayList();
            for (int i = 0; i < 24; i++) {
                choices.add(contractStart);
                contractStart = contractStart.plus(1);
            }
            // An existing expiry outside those 24 months is inserted first, so it can still be
            // preselected; a list headed by it then has 25 entries.
            if (selectedContract.getExpiringPeriod() != null
                && choices.contains(selectedContract.getExpiringPeriod()) == false) {
                choices.add(0, selectedContract.getExpiringPeriod());
            }
        }
        return new RecordListModel(
            owner,
            choices,
            selectedContract == null ? null : selectedContract.getExpiringPeriod());
    }
    
    final ContractModel owner;
}
