package com.misalia.app.common.localledger;

/**
 * The ledger of a process that the contributor's process panel hands to its forms.
 */
public interface LedgerSummary extends java.io.Serializable {
}
