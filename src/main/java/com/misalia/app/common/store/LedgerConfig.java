package com.misalia.app.common.store;

import java.util.Collection;

import com.misalia.basis.label.Label;

/**
 * The configuration of a ledger: the keys of the ledgers linked to it.
 */
public interface LedgerConfig {

    Collection<Label> getLinkedKeys();
}
