package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.basis.model.value.Key;

/**
 * Told of the changes of a document's ledger: each entry, the batches they come in, and that the
 * ledger was updated.
 */
public interface LedgerListener {

    void entryChanged(LedgerAction action, Key key, DimensionValue dimension);

    void batchStarted();

    void batchFinished();

    void ledgerUpdated();
}
