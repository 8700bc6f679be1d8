package com.misalia.app.api.core.model;

import com.misalia.app.core.model.entity.Document;
import com.misalia.basis.label.ByteKey;

/**
 * The ID of a ledger edition; equal values name the same record. Stored as bytes: the domain's
 * implementations are UUID values.
 */
public interface Edition extends ByteKey, Document, com.misalia.app.model.ledger.core.EditionId {
}
