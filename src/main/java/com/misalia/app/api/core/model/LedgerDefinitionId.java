package com.misalia.app.api.core.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a ledger definition; equal values name the same record. Stored as bytes: the domain's
 * implementation (LedgerDefinitionIdImpl) is a UUID value.
 */
public interface LedgerDefinitionId extends ByteKey {
}
