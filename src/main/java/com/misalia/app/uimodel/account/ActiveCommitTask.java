/*
 * Commits the selected contract, then reloads the contract set from its source and clears the
 * selection before refreshing.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.data.DataSets;
import com.misalia.app.common.task.UiTask;

class ActiveCommitTask extends UiTask {

    final ContractModel owner;
    
    ActiveCommitTask(ContractModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isReady() {
        if (owner.selectedContract == null) {
            return false;
        }
        return owner.selectedContract.canCommit();
    }

    @Override
    protected void run() {
        owner.selectedContract.commit();
        // Reloading replaces the in-memory objects, so the old selection would point into the
        // discarded set.
        owner.contractSet = DataSets.load(owner.contractSet.getSource());
        // The selection is cleared before refresh, so listeners never see a stale contract.
        owner.selectedContract = null;
        owner.refresh(true);
        owner.fireChanged();
    }

}
