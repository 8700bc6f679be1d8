package com.misalia.app.domain.core.ledger;

import com.misalia.app.data.model.core.NoticeId;
import com.misalia.app.data.model.core.NoticeRecipientId;
import com.misalia.app.data.model.core.Owner;
import com.misalia.basis.annotation.Caption;
import com.misalia.basis.annotation.Identity;
import com.misalia.basis.annotation.Reference;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.persistence.EntityRegistry;
import com.misalia.basis.persistence.PersistentObject;

@Caption(value = "en;NoticeRecipient;ja;お知らせ業務責任単位")
public abstract class NoticeRecipientBase extends PersistentObject {

    @Identity
    private NoticeRecipientId id;

    public final void setId(NoticeRecipientId v) {
        id = v;
        setModified(true);
    }

    public final NoticeRecipientId getId() {
        return id;
    }

    public final NoticeRecipientId getIdValue() {
        return getId();
    }

    @Caption(value = "en;Notice;ja;お知らせ")
    @Required
    @Reference(value = Notice.class)
    private NoticeId noticeId;

    /**
     * Keeps only the notice's id. Null clears it, and a notice whose id is null is rejected with
     * IllegalArgumentException.
     */
    public final void setNotice(Notice notice) {
        if (notice == null) {
            setNoticeId((NoticeId) null);
        } else {
            if (notice.getIdValue() == null) {
                throw new IllegalArgumentException("Given notice is not a persistent entity.");
            }
            setNoticeId(notice.getIdValue());
        }
    }

    public void setNoticeId(NoticeId v) {
        noticeId = v;
        setModified(true);
    }

    /**
     * Each call goes through EntityRegistry; with no id set it returns null without a lookup.
     */
    public final Notice getNotice() {
        if (getNoticeId() == null) {
            return null;
        }
        return (Notice) EntityRegistry.lookup(Notice.class, getNoticeId());
    }

    public NoticeId getNoticeId() {
        return noticeId;
    }

    public final Notice getNoticeValue() {
        return getNotice();
    }

    public final NoticeId getNoticeIdValue() {
        return getNoticeId();
    }

    /**
     * The participant is held as an Owner id and resolved as an ApplicationDimension.
     */
    @Caption(value = "en;Participant;ja;業務責任単位")
    @Required
    @Reference(value = ApplicationDimension.class)
    private Owner participantId;

    /**
     * Same rules as setNotice: null clears the id, and a participant whose id is null throws
     * IllegalArgumentException.
     */
    public final void setParticipant(ApplicationDimension participant) {
        if (participant == null) {
            setParticipantId((Owner) null);
        } else {
            if (participant.getIdValue() == null) {
                throw new IllegalArgumentException("Given participant is not a persistent entity.");
            }
            setParticipantId(participant.getIdValue());
        }
    }

    public void setParticipantId(Owner v) {
        participantId = v;
        setModified(true);
    }

    public final ApplicationDimension getParticipant() {
        if (getParticipantId() == null) {
            return null;
        }
        return (ApplicationDimension) EntityRegistry.lookup(ApplicationDimension.class, getParticipantId());
    }

    public Owner getParticipantId() {
        return participantId;
    }

    public final ApplicationDimension getParticipantValue() {
        return getParticipant();
    }

    public final Owner getParticipantIdValue() {
        return getParticipantId();
    }

}
