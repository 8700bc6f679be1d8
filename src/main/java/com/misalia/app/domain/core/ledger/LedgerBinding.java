/*
 * Links a notice recipient, a notice and a participant owner as an immutable RecipientLink, and
 * turns that triple into a ScriptDraftEntry on request. The three ids are fixed at construction
 * and never checked for null, so asEntry passes on whatever was given, nulls included.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.DraftEntry;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.api.core.model.NoticeRecipientId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.RecipientLink;

public class LedgerBinding implements RecipientLink {

    private final NoticeRecipientId recipient;
    private final NoticeId notice;
    private final ParticipantId owner;

    public LedgerBinding(NoticeRecipientId recipient, NoticeId notice, ParticipantId owner) {
        this.recipient = recipient;
        this.notice = notice;
        this.owner = owner;
    }

    public NoticeRecipientId getRecipient() {
        return recipient;
    }

    public NoticeId getNotice() {
        return notice;
    }

    @Override
    public ParticipantId getOwner() {
        return owner;
    }

    /**
     * Returns a new entry on every call. Mapping: recipient becomes the target, notice becomes the
     * owner, owner becomes the key.
     */
    @Override
    public DraftEntry asEntry() {
        final ScriptDraftEntry ret = new ScriptDraftEntry();
        ret.setTarget(recipient);
        ret.setOwner(notice);
        // The participant id is the entry's key here, while getOwner on this binding returns that
        // same id.
        ret.setKey(owner);
        return ret;
    }
}
