package com.misalia.app.service.edition.request;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.entry.EditionData;
import com.misalia.app.core.model.entity.Document;
import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.csvexport.RetrieveLedgerGenerationList;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.util.collection.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The edition information screen's request for a page of an edition's revisions: the server's
 * {@link RetrieveLedgerGenerationList}, whose generations it gives as {@link Revision}s.
 */
public class RevisionPageRequest extends RetrieveLedgerGenerationList {

	public RevisionPageRequest(RecordRepository session, Document document, int startingIndex, int maxSize) {
		super(session, (Edition) document, startingIndex, maxSize);
	}

	/** The edition whose revisions were read. */
	public Document getDocument() {
		return getEdition();
	}

	/** The edition's key in its application's edition tree, as the server resolved it. */
	public EditionData getEditionData() {
		return getLedgerEdition();
	}

	/** The page of revisions: one per generation, with its number, time, creator and method. */
	public Page<Revision> getPage() {
		Page<LedgerGenerationInfo> generations = getGenerations();
		List<Revision> revisions = new ArrayList<Revision>(generations.items.size());
		for (LedgerGenerationInfo generation : generations.items) {
			DateTime time = generation.getNamespace() instanceof TimestampValue
					? DateTime.ofMillis(((TimestampValue) generation.getNamespace()).getMillis(), TimeZone.getDefault())
					: null;
			revisions.add(new Revision(getEdition(), generation.getIndex(), time,
					(Serializable) generation.getBasis(), generation.getName()));
		}
		return new Page<Revision>(revisions, generations.index, generations.total);
	}
}
