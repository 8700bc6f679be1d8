package com.misalia.app.api.domain.model;

import com.misalia.app.common.notice.Date2;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.basis.label.TextValue;
import com.misalia.basis.label.TimestampValue;

import java.util.List;

/**
 * A notice as a client writes it, before it is stored: its announcement date, title, content,
 * sender, time stamp and recipients. A new notice has no id yet. The domain's ScriptDraft
 * implements it.
 */
public interface NoticeRequest extends Notice {

    String getSender();

    TextValue getTitleValue();

    TextValue getContent();

    Date2 getAnnouncementDate();

    TimestampValue getBounds();

    List<NoticeRecipientInfo> getRecipients();
}
