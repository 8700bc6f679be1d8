package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.basis.model.value.Key;

/**
 * Told of the changes of a document's ledger: each entry, the batches they come in, and that the
 * ledger was updated.
 */
public interface LedgerListener {

    default void entryChanged(LedgerAction action, Key key, DimensionValue dimension) {
    }

    default void batchStarted() {
        updateStarted();
    }

    default void batchFinished() {
        updateFinished();
    }

    default void ledgerUpdated() {
        dataChanged();
    }

    // The same steps, as the document tables call them.

    /** An entry's data member changed for the dimension item. */
    default void entryChanged(LedgerEntry entity, com.misalia.basis.model.data.DataMember member,
            com.misalia.app.common.dimension.model.DimensionItem dimension) {
    }

    default void updateStarted() {
    }

    default void updateFinished() {
    }

    /** The ledger's data changed. */
    default void dataChanged() {
    }
}
