/*
 * Holds a notice that the client reads, edits and sends back, built from a NoticeRequest whose
 * values are copied in when it is constructed. Title and content are stored as plain strings and
 * turned back into TextValue on each read. The date field serves both getDate and
 * getAnnouncementDate. The recipient list is the one mutable collection: addLabel, removeLabel and
 * renew change it, and getTags reads it.
 */
package com.misalia.app.data.model.entity;

import com.misalia.app.api.domain.model.NoticeRecipientInfo;
import com.misalia.app.api.domain.model.NoticeRequest;
import com.misalia.app.common.notice.Date2;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.ledger.ScriptDraftEntry;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.domain.model.record.Tag;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.label.TextValue;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A notice as the server sends it to the client (the notice commands) and the client's record
 * views read and edit it: the texts travel as strings, the recipients as the draft's entries. The
 * client sends it back to be saved, as a {@link NoticeRequest}.
 */
public class NoticeRecord implements Record, NoticeRequest {
    private static final long serialVersionUID = 1L;

    private final NoticeId id;
    private Date2 date;
    private final TimestampValue bounds;
    private String title;
    private String content;
    private String sender;
    private final List<NoticeRecipientInfo> recipients;

    /**
     * Objects.toString with a null default keeps a missing title or content null rather than the
     * text "null"; recipients go into a new list, so later edits here leave the source notice's
     * list unchanged.
     */
    public NoticeRecord(final NoticeRequest notice) {
        this.id = notice.getId();
        this.date = notice.getAnnouncementDate();
        this.bounds = notice.getBounds();
        this.title = Objects.toString(notice.getTitleValue(), null);
        this.content = Objects.toString(notice.getContent(), null);
        this.sender = notice.getSender();
        this.recipients = new ArrayList<>(notice.getRecipients());
    }

    @Override
    public NoticeId getId() {
        return id;
    }

    @Override
    public Date2 getDate() {
        return date;
    }

    @Override
    public void setDate(final Date2 date) {
        this.date = date;
    }

    /**
     * Shares the field behind getDate, so setDate changes the announcement date too.
     */
    @Override
    public Date2 getAnnouncementDate() {
        return date;
    }

    @Override
    public TimestampValue getBounds() {
        return bounds;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The description is the title itself.
     */
    @Override
    public String getDescription() {
        return title;
    }

    /**
     * Builds a new TextValue from the stored string on every call.
     */
    @Override
    public TextValue getTitleValue() {
        return TextValue.of(title);
    }

    @Override
    public TextValue getContent() {
        return TextValue.of(content);
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public void setContent(final String content) {
        this.content = content;
    }

    @Override
    public void setSender(final String sender) {
        this.sender = sender;
    }

    @Override
    public List<NoticeRecipientInfo> getRecipients() {
        return recipients;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<Tag> getTags() {
        // Returns a new set on every call, so changing it leaves the recipients as they are;
        // recipients that are equal collapse into one tag.
        return new HashSet<>((List) recipients);
    }

    /** Sends the notice to the participant of the id too, once. */
    @Override
    public void addLabel(final Serializable labelId) {
        // An id already among the recipients returns early, so adding the same participant twice
        // leaves one entry; labelId must not be null, as equals is called on it.
        for (final NoticeRecipientInfo recipient : recipients) {
            if (labelId.equals(recipient.getKey())) {
                return;
            }
        }
        // The new entry is owned by this notice's id; a labelId that is not a ParticipantId fails
        // the cast with ClassCastException.
        final ScriptDraftEntry recipient = new ScriptDraftEntry();
        recipient.setOwner(id);
        recipient.setKey((ParticipantId) labelId);
        recipients.add(recipient);
    }

    @Override
    public void removeLabel(final Serializable labelId) {
        // Removes every recipient with that key, not just the first.
        recipients.removeIf(recipient -> labelId.equals(recipient.getKey()));
    }

    @Override
    public void renew() {
        // Leaves the notice with no recipients.
        recipients.clear();
    }
}
