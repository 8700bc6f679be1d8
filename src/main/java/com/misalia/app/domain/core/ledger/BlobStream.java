/*
 * Identifier holding a UUID, built either from a given UUID or from bytes read off an input
 * stream.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class BlobStream extends UuidValue {
    public BlobStream(UUID seed) {
        super(seed);
    }

    public BlobStream(InputStream binaryStream) {
        super(binaryStream);
    }
}
