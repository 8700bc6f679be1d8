package com.misalia.app.common.localledger;

/**
 * The tag under which a ledger is loaded into a form (the ledger chosen in a ledger list).
 */
public interface LedgerTag extends java.io.Serializable {
}
