package com.misalia.operation.record;

import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.notice.SaveNotice;

/**
 * The record editor's save of a notice (a new one is created, one with an id updated): the server
 * runs it as {@link SaveNotice}.
 */
public class SaveRecordCommand extends SaveNotice {
	private static final long serialVersionUID = 1L;

	public SaveRecordCommand(RecordRepository repository, Record record) {
		super((ApplicationKey) repository, (Notice) record);
	}

	/** The saved notice, with its id. */
	public Record getResult() {
		return (Record) getNotice();
	}
}
