package com.misalia.app.service.notice.model;

import com.misalia.app.domain.model.record.EntryId;

/**
 * Identifies a stored notice; the client's record views hold it as the record's {@link EntryId}.
 */
public interface NoticeId extends EntryId {
}
