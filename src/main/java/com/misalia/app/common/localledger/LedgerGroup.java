package com.misalia.app.common.localledger;

/**
 * A group of entries inserted into a local ledger.
 */
public interface LedgerGroup {
}
