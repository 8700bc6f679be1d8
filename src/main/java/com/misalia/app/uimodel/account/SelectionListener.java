/*
 * Passes a selection from the record table to the owner. A null entry changes nothing, an
 * AccountRecord entry is cast to Contract and set as the selected contract, and any other entry
 * clears that selection.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ItemSelectionListener;

class SelectionListener implements ItemSelectionListener {
    final ContractModel owner;

    SelectionListener(ContractModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int columnViewIndex, Object entry) {
        if (entry == null) {
            return;
        }
        if (entry instanceof com.misalia.app.common.records.AccountRecord) {
            owner.setSelectedContract((com.misalia.app.common.contract.Contract) entry);
        } else {
            owner.setSelectedContract(null);
        }
    }
}
