package com.misalia.operation.record;

import com.misalia.app.domain.model.record.EntryId;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.notice.RetrieveNotice;

/**
 * The record editor's request for one notice of an application, or for a new one of today where the
 * entry id is null: the server runs it as {@link RetrieveNotice}.
 */
public class FindRecordQuery extends RetrieveNotice {
	private static final long serialVersionUID = 1L;

	public FindRecordQuery(RecordRepository repository, EntryId entryId) {
		super((ApplicationKey) repository, (NoticeId) entryId);
	}

	/** The notice; null before the server has run the request. */
	public Record getResult() {
		return (Record) getNotice();
	}
}
