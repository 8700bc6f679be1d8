package com.misalia.app.api.core.ledger;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a dimension; equal values name the same record. Stored as bytes: the domain's
 * implementation (DimensionId) is a UUID value.
 */
public interface OwnerDimensionId extends ByteKey {
}
