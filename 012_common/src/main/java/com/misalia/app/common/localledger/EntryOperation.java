package com.misalia.app.common.localledger;

/**
 * An operation applied to collected ledger entries.
 */
public interface EntryOperation {
}
