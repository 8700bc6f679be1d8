package com.misalia.app.api.core.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a fiscal year; equal values name the same record. Stored as bytes: the domain's
 * implementation (DimensionToken) is a UUID value.
 */
public interface EditionRole extends ByteKey {
}
