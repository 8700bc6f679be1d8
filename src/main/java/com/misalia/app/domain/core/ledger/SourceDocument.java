/*
 * Typed UUID value, built either from a UUID or from a stream that UuidValue reads.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class SourceDocument extends UuidValue {

    public SourceDocument(UUID value) {
        super(value);
    }

    public SourceDocument(InputStream value) {
        super(value);
    }
}
