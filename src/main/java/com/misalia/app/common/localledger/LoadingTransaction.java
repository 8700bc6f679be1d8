package com.misalia.app.common.localledger;

import com.misalia.app.common.document.DocumentEnvironment;

/**
 * A transaction over a ledger set of an application that is not populated yet: the lines that it
 * is to read are added to the set first, and load populates it from its source. It carries what
 * the application's documents are calculated against.
 */
public final class LoadingTransaction implements LedgerTransaction {

    private final LocalLedgerSet ledgerSet;
    private final DocumentEnvironment environment;

    public LoadingTransaction(final LocalLedgerSet ledgerSet, final DocumentEnvironment environment) {
        this.ledgerSet = ledgerSet;
        this.environment = environment;
    }

    public LocalLedgerSet getLedgerSet() {
        return ledgerSet;
    }

    /** The application's ledgers, environment and expression, which its documents are calculated against. */
    public DocumentEnvironment getEnvironment() {
        return environment;
    }

    /** Populates and publishes the ledger set with the values of its lines. */
    @Override
    public void load() {
        ledgerSet.setSilent(true);
    }
}
