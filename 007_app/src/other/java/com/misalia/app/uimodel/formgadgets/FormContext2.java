package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.DocumentReference;
import com.misalia.app.common.localledger.Ledger;
import com.misalia.app.common.selection.Selection;
import com.misalia.app.core.model.base.Catalog;
import com.misalia.app.core.model.base.Member;
import com.misalia.app.data.access.task.EntryTask;
import com.misalia.basis.server.ServerRequest;

/**
 * What a form reads and applies for participants, ledgers and dimension, and how it builds load
 * requests and entry tasks.
 */
public interface FormContext2 {
	/**
	 * By default a form is not read-only. The boxed result is never null here, but overrides may
	 * return null.
	 */
	default Boolean isReadOnly() {
		return false;
	}

	com.misalia.basis.kernel.domain.DomainList<Member> getParticipants();

	Ledger getLedger();

	Ledger getSharedLedger();

	void applyLedgers(com.misalia.basis.kernel.domain.DomainList<Member> primary, Ledger ledger, Ledger sharedLedger);

	Dimension getDimension();

	com.misalia.basis.kernel.domain.DomainList<com.misalia.app.core.model.party.Participant> findParticipants(Catalog catalog,
                                                                                    com.misalia.basis.kernel.domain.Filter filter);

	ServerRequest createLoadRequest(Catalog catalog, com.misalia.app.core.model.party.Participant participant, DocumentReference addressable);

	EntryTask createEntryTask(Catalog source, com.misalia.app.core.model.party.Participant participant, int index, Dimension model,
                                       com.misalia.basis.kernel.domain.DomainList<Member> ledgers, Ledger payload,
                                       boolean text, Ledger storedStakeholders, Selection selection);

	void refresh();
}
