package com.misalia.app.common.dimension.model;

/**
 * The dimensions of a design as its member-list dialogs look them up: the dimension set that
 * {@link com.misalia.app.common.ledger.LedgerRegistry} and a dimension format give.
 */
public interface Hierarchy extends DimensionSet {
}
