package com.misalia.app.api.domain.model;

import com.misalia.app.api.core.model.NoticeRecipientId;

/**
 * A recipient of a notice as a client writes it. The domain's ScriptDraftEntry implements it.
 */
public interface NoticeRecipientInfo {

    NoticeRecipientId getId();
}
