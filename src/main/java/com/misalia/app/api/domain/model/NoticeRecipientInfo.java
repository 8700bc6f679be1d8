package com.misalia.app.api.domain.model;

import com.misalia.app.api.core.model.NoticeRecipientId;
import com.misalia.app.core.domain.model.ParticipantId;

/**
 * A recipient of a notice as a client writes it. The domain's ScriptDraftEntry implements it.
 */
public interface NoticeRecipientInfo {

    NoticeRecipientId getId();

    /** The participant the notice is sent to. */
    ParticipantId getKey();
}
