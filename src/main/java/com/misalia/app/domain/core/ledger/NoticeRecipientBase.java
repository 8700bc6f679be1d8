/*
 * Persistent link between one notice and one participant. It stores a NoticeId and a ParticipantId
 * and turns them back into Notice and ApplicationDimension entities through session().loadEntity.
 * The entity-taking setters read the id with getIdValue and pass it to the overridable id setters,
 * so an override of setNoticeId or setParticipantId affects both ways of setting. Every setter
 * assigns the value and then calls setModified(true).
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.api.core.model.NoticeRecipientId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.EntityRegistry;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;NoticeRecipient;ja;お知らせ業務責任単位")
public abstract class NoticeRecipientBase extends VersionedEntity {

    /**
     * setId and getId are final, so the NoticeRecipientId key cannot be handled differently by a
     * subclass.
     */
    @KeyAnnotation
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

    /**
     * Only the NoticeId is kept. The Notice object itself is never held, and getNotice fetches it
     * again when needed.
     */
    @EntityAnnotation(name = "en;Notice;ja;お知らせ")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Notice.class)
    private NoticeId noticeId;

    /**
     * Keeps only the notice's id. Null clears it, and a notice whose id is null is rejected with
     * IllegalArgumentException.
     */
    public final void setNotice(Notice notice) {
        if (notice == null) {
            setNoticeId((NoticeId) null);
        } else {
            // This reads the id through getIdValue, not getId, and calls it twice: once for the
            // null check and once to store the value.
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
        // Notice.class tells loadEntity which entity type the stored NoticeId refers to, matching
        // the @ReferencedTypeAnnotation on the field.
        return session().loadEntity(Notice.class, getNoticeId());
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
     * The participant is held as an ParticipantId id and resolved as an ApplicationDimension.
     */
    @EntityAnnotation(name = "en;Participant;ja;業務責任単位")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
    private ParticipantId participantId;

    /**
     * Same rules as setNotice: null clears the id, and a participant whose id is null throws
     * IllegalArgumentException.
     */
    public final void setParticipant(ApplicationDimension participant) {
        if (participant == null) {
            setParticipantId((ParticipantId) null);
        } else {
            if (participant.getIdValue() == null) {
                throw new IllegalArgumentException("Given participant is not a persistent entity.");
            }
            setParticipantId(participant.getIdValue());
        }
    }

    public void setParticipantId(ParticipantId v) {
        participantId = v;
        setModified(true);
    }

    /**
     * With no participant id set this returns null without a lookup. Otherwise it loads an
     * ApplicationDimension by ParticipantId on every call.
     */
    public final ApplicationDimension getParticipant() {
        if (getParticipantId() == null) {
            return null;
        }
        return session().loadEntity(ApplicationDimension.class, getParticipantId());
    }

    public ParticipantId getParticipantId() {
        return participantId;
    }

    public final ApplicationDimension getParticipantValue() {
        return getParticipant();
    }

    /**
     * This final accessor returns the raw ParticipantId without loading anything, so it works as a
     * cheap check of whether a participant is set.
     */
    public final ParticipantId getParticipantIdValue() {
        return getParticipantId();
    }

}
