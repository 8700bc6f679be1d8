/*
 * Builds the starting-period choices for the contract selected in the member list: the model's
 * starting period and the following 11 months. Unlike the expiring choices, the contract's own
 * start does not shift the range. The key is the selected contract alone, and with no selection
 * the list is empty.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ChoiceSource;
import com.misalia.app.common.binding.RecordListModel;
import com.misalia.app.common.contract.Contract;
import com.misalia.basis.time.calendar.MonthPeriod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/* package */ class StartingPeriodChoices implements ChoiceSource {

    /* package */ StartingPeriodChoices(final ContractModel owner) {
        this.owner = owner;
    }
    
    public Object getKey() {
        return owner.getSelectedContract();
    }
    
    public ListModel createListModel() {
        Contract selectedContract = owner.getSelectedContract();
        List choices;
        if (selectedContract == null) {
            choices = Collections.emptyList();
        } else {
            choices = new ArrayList();
            MonthPeriod contractStart = owner.startingPeriod;
            for (int i = 0; i < 12; i++) {
                choices.add(contractStart);
                contractStart = contractStart.plus(1);
            }
            // A stored start outside those twelve months is inserted first. With choices M through
            // M+11, a start of M-1 gives 13 entries headed by M-1.
            if (selectedContract.getStartingPeriod() != null
                && choices.contains(selectedContract.getStartingPeriod()) == false) {
                choices.add(0, selectedContract.getStartingPeriod());
            }
        }
        return new RecordListModel(
            owner,
            choices,
            selectedContract == null ? null : selectedContract.getStartingPeriod());
    }
    
    final ContractModel owner;
}
