/*
 * Cancels the selected contract, saves all contracts and notifies listeners, and is only ready
 * when the selected contract allows cancelling.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.task.UiTask;

class ActiveCancelTask extends UiTask {

    final ContractModel owner;

    ActiveCancelTask(ContractModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isReady() {
        if (owner.selectedContract == null) {
            return false;
        }
        return owner.selectedContract.canCancel();
    }

    @Override
    protected void run() {
        // This relies on isReady having passed, since run does no null check of its own.
        owner.selectedContract.cancel();
        owner.saveContracts(true);
        owner.fireChanged();
    }

}
