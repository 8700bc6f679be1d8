package com.misalia.app.domain.core.ledger;

import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Notice key, built either from a UUID or from bytes read from a stream. Both forms are handled by
 * UuidValue.
 */
public final class NoticeIdentifier
extends UuidValue
implements NoticeId {

    public NoticeIdentifier(final UUID uuid) {
        super(uuid);
    }

    public NoticeIdentifier(final InputStream bytes) {
        super(bytes);
    }

}
