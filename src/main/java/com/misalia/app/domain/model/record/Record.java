package com.misalia.app.domain.model.record;

import com.misalia.app.common.notice.Date2;
import com.misalia.basis.label.TextValue;

import java.io.Serializable;
import java.util.Set;

/**
 * A record (a notice) as the record views list and edit it: its date, title, content and sender,
 * and the labels (recipients) it is given. The server's notices are sent as
 * {@code data.model.entity.NoticeRecord}, which is one.
 */
public interface Record extends Serializable {

    EntryId getId();

    Object getDate();

    String getTitle();

    /** The title, as the picker shows it. */
    String getDescription();

    TextValue getContent();

    String getSender();

    /** Sets the date of the record (a notice's announcement date). */
    void setDate(Date2 date);

    void setTitle(String title);

    void setContent(String content);

    void setSender(String sender);

    Set<Tag> getTags();

    /** Gives the record the label of the id (a notice: sends it to the participant too). */
    void addLabel(Serializable labelId);

    /** Takes the label of the id from the record. */
    void removeLabel(Serializable labelId);

    /** Sends the record to everyone again: drops its labels. */
    void renew();
}
