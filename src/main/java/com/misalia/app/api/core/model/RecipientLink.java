package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;

/**
 * A link between a notice recipient and a ledger. The domain's LedgerBinding implements it.
 */
public interface RecipientLink {

    ParticipantId getOwner();

    DraftEntry asEntry();
}

