package com.misalia.app.api.core.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a scenario; equal values name the same record. Stored as bytes: the domain's
 * implementation (BlobValue) is a UUID value.
 */
public interface EditionScope extends ByteKey {
}
