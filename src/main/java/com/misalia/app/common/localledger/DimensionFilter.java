package com.misalia.app.common.localledger;

/**
 * Chooses the entries collected from a ledger that a summary keeps.
 */
public interface DimensionFilter {

    boolean accepts(EntryKey key);
}
