/*
 * UUID-based identifier usable as a NoticeRecipientId, built from a UUID or from bytes read from a
 * stream; both constructors delegate to UuidValue.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.NoticeRecipientId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class AuthorityIdentifier
extends UuidValue
implements NoticeRecipientId {

    public AuthorityIdentifier(final UUID uuid) {
        super(uuid);
    }

    public AuthorityIdentifier(final InputStream bytes) {
        super(bytes);
    }

}
