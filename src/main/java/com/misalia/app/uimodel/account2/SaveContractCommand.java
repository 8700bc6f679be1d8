/*
 * Commits the loaded contract, then marks the form dirty and fires a change; executable whenever a
 * contract is loaded.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.AbstractCommand;

class SaveContractCommand extends AbstractCommand {

    final ContractFormModel owner;

    SaveContractCommand(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
        return owner.contract != null;
    }

    @Override
    public void execute() {
        owner.contract.commit();
        owner.setDirty(true);
        owner.fireChanged();
    }

}
