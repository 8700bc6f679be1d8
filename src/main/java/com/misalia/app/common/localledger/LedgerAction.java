package com.misalia.app.common.localledger;

/**
 * What happened to an entry of a document's ledger.
 */
public enum LedgerAction {
    ADDED, CHANGED, REMOVED
}
