package com.misalia.app.common.localledger;

/**
 * Notifies listeners of local ledger changes.
 */
public interface LedgerNotifier {
}
