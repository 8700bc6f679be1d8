/*
 * Commits every pending change in the contract set, then rebuilds the set from its source, clears
 * the selection, refreshes and notifies listeners.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.data.DataSets;
import com.misalia.app.common.task.UiTask;

class PendingCommitTask extends UiTask {

    final ContractModel owner;

    PendingCommitTask(ContractModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on a loaded set, not on a selected contract.
        return owner.contractSet != null;
    }

    @Override
    protected void run() {
        owner.contractSet.commitAll(1, null, 1);
        // rebuild the set from its source after committing
        owner.contractSet = DataSets.load(owner.contractSet.getSource());
        // Contracts from the old set no longer belong to the reloaded one, so the selection is
        // dropped.
        owner.selectedContract = null;
        owner.refresh(true);
        owner.fireChanged();
    }

}
