package com.misalia.app.service.edition.request;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.entry.EditionData;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.model.entity.Document;
import com.misalia.app.csvexport.UpdateLedgerEditionKey;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The edition information screen's save: the server writes the edition's ledger key as the screen
 * shows it ({@link UpdateLedgerEditionKey}) and maps the editions again; the edition and its key
 * come back for the screen to reload. The force flag is the screen's: the key update always writes.
 */
public class SaveEditionRequest extends UpdateLedgerEditionKey {

	private final Document document;

	private final EditionData editionData;

	public SaveEditionRequest(RecordRepository session, Document document, EditionData editionData, boolean force) {
		super(session, (Edition) document, (EditionKey) editionData, (EditionKey) editionData);
		this.document = document;
		this.editionData = editionData;
	}

	/** The edition that was saved. */
	public Document getDocument() {
		return document;
	}

	/** The edition's key as it was saved. */
	public EditionData getEditionData() {
		return editionData;
	}
}
