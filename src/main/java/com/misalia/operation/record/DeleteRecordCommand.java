package com.misalia.operation.record;

import com.misalia.app.domain.model.record.EntryId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.notice.DeleteNotice;

/**
 * The record views' delete of a notice: the server runs it as {@link DeleteNotice}.
 */
public class DeleteRecordCommand extends DeleteNotice {
	private static final long serialVersionUID = 1L;

	public DeleteRecordCommand(RecordRepository repository, EntryId entryId, boolean force) {
		super((ApplicationKey) repository, (NoticeId) entryId, force);
	}
}
