/*
 * Edition identifier wrapping a UUID and also usable as a slot id. It is built either from a UUID
 * or from a stream handled by UuidValue.
 */
package com.misalia.app.domain.core.ledger;

import java.io.InputStream;
import java.util.UUID;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.document.model.SlotId;

/**
 * UUID-based edition identifier.
 *
 */
public final class LedgerEntry extends com.misalia.basis.label.UuidValue implements Edition, SlotId {

    public LedgerEntry(UUID id) {
        super(id);
    }

    public LedgerEntry(InputStream stream) {
        super(stream);
    }

}
