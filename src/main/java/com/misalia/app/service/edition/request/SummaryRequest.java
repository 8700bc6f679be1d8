package com.misalia.app.service.edition.request;

import com.misalia.app.csvexport.RetrieveLedgerEditionTree;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The edition information screen's request for its application's edition tree: the server's
 * {@link RetrieveLedgerEditionTree} (each edition with its key, {@code getDerivedLedgers()}).
 */
public class SummaryRequest extends RetrieveLedgerEditionTree {

	public SummaryRequest(RecordRepository session) {
		super(session);
	}
}
