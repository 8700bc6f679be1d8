package com.misalia.app.api.core.model;

import com.misalia.basis.label.TextValue;
import com.misalia.app.common.notice.Date2;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.label.TimestampValue;
import java.util.Set;

/**
 * A script draft as it is read: its owner, status, kind, mode, title, scope and items. The
 * domain's ScriptDraft implements it.
 */
public interface ScriptDraftView {

    NoticeId getOwner();

    Date2 getStatus();

    TextValue getKind();

    TextValue getMode();

    String getTitle();

    TimestampValue getScope();

    Set<DraftEntry> getItems();
}

