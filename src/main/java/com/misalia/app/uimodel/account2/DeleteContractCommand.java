/*
 * Removes the selected package from the contract, clears the selection, rebuilds the contract from
 * its data, then marks the form dirty and fires a change. It is executable only while a package is
 * selected.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.license.Contract;
import com.misalia.app.common.ui.AbstractCommand;

class DeleteContractCommand extends AbstractCommand {

    final ContractFormModel owner;

    DeleteContractCommand(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
        return owner.pendingPackage != null;
    }

    @Override
    public void execute() {
        owner.contract.remove(owner.pendingPackage);
        // Cleared before fireChanged, so the command already shows as not executable when
        // listeners refresh.
        owner.pendingPackage = null;
        owner.contract = Contract.fromData(owner.contract.getData());
        owner.setDirty(true);
        owner.fireChanged();
    }

}
