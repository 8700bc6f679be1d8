package com.misalia.app.uimodel.account2;

import com.misalia.app.common.license.ContractPackage;
import com.misalia.app.common.model.SelectionListener;

/**
 * Makes the contract chosen in the licence table the one that the delete command removes.
 */
class RowSelection implements SelectionListener<ContractPackage> {
    final ContractFormModel owner;

    RowSelection(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, ContractPackage item) {
        owner.setPendingPackage(item);
    }
}
