package com.misalia.operation.record;

import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.notice.RetrieveNoticeList;

import java.util.List;

/**
 * The record views' request for all the notices of an application: the server runs it as
 * {@link RetrieveNoticeList}, and the client reads the notices as records.
 */
public class FindAllRecordsQuery extends RetrieveNoticeList {
	private static final long serialVersionUID = 1L;

	public FindAllRecordsQuery(RecordRepository repository) {
		super((ApplicationKey) repository);
	}

	/** The notices, newest first; null before the server has run the request. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Record> getResult() {
		return (List) getNotices();
	}
}
