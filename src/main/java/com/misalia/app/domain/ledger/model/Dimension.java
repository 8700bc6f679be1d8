package com.misalia.app.domain.ledger.model;

import com.misalia.basis.label.ByteKey;

/**
 * The key of a ledger definition as the ledger definition editors pass it: the stored id, which
 * {@code LedgerDefinitionIdImpl} gives.
 */
public interface Dimension extends ByteKey {
}
