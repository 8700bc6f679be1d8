package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.service.notice.model.NoticeId;

/**
 * An entry of a script draft. The domain's ScriptDraftEntry implements it.
 */
public interface DraftEntry {

    void setOwner(NoticeId owner);

    void setKey(ParticipantId key);
}

