package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.model.NoticeId;
import com.misalia.basis.model.type.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * Notice key, built either from a UUID or from bytes read from a stream. Both forms are handled by
 * EditionKeyBytes.
 */
public final class NoticeIdentifier
extends EditionKeyBytes
implements NoticeId {

    public NoticeIdentifier(final UUID uuid) {
        super(uuid);
    }

    public NoticeIdentifier(final InputStream bytes) {
        super(bytes);
    }

}
