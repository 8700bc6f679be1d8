package com.misalia.app.common.data.ledger;

/**
 * A table that the application's registry holds, as a document spec's parameter chooses it
 * ({@code dimension.model.Dimension2} is one), unlike the label of one that it does not hold.
 */
public interface RegisteredLedger extends LedgerTable {

    com.misalia.basis.label.LocalizedString getName();

    default com.misalia.basis.label.Label getKey() {
        return label();
    }
}
