package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.MemberSet;

/**
 * Listener of ledger updates.
 */
public interface LedgerUpdater {
    /**
     * The begin, commit and reset callbacks carry no arguments. Ledger, label and tuple arrive
     * only through onUpdate.
     */
    public void onBegin();

    public void onCommit();

    public void onReset();

    /**
     * @param ledger Ledger being updated.
     * @param name   Label passed with the update.
     * @param info   Member tuple passed with the update.
     */
    public void onUpdate(LedgerView2 ledger, com.misalia.basis.label.Label name,
            com.misalia.app.common.dimension.model.LabelList info);

    /**
     * Told that a writer left the update of a key out (see NoOpWriter). An updater that keeps no
     * account of the keys it is given ignores it.
     */
    public default void skip() {
    }
}
