package com.misalia.app.common.localledger;

/**
 * An operation applied to collected ledger entries: the filter that chooses which entries a
 * summary of an edition's changes keeps.
 */
public interface EntryOperation extends DimensionFilter {
}
