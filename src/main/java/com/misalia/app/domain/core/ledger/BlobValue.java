/*
 * UUID-based identifier usable as an EditionScope; both the UUID and the binary stream constructor
 * leave the work to UuidValue.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionScope;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class BlobValue extends UuidValue implements EditionScope {

    public BlobValue(UUID seed) {
        super(seed);
    }

    public BlobValue(InputStream binaryStream) {
        super(binaryStream);
    }
}
