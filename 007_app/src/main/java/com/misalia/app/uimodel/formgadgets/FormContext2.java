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

	/** Whether the form may show only the space (model item) it was opened in. */
	boolean isSpaceLocked();

	/** The entry of the form's default dimension (the participant dimension). */
	com.misalia.basis.data.item.LabeledItem<com.misalia.app.domain.model.node.DimensionEntry> getDimensionEntry();

	/** The node of the model item under the label. */
	com.misalia.basis.data.item.LabeledItem<com.misalia.app.common.dimension.model.DimensionValue> resolveSelection(
			com.misalia.app.domain.model.node.ModelNode node, com.misalia.basis.label.Label selection);

	/** The request that loads the document of a node for a point of view. */
	ServerRequest createLoadRequest(com.misalia.app.domain.model.node.ModelNode model,
			com.misalia.app.common.dimension.model.DimensionValue value, int index,
			com.misalia.app.common.dimension.view.PointOfView dimensions,
			com.misalia.basis.data.item.LabeledItem<com.misalia.app.domain.model.node.DimensionEntry> entry,
			com.misalia.app.common.localledger.LedgerEntry firstLedger, boolean compared,
			com.misalia.app.common.localledger.LedgerEntry secondLedger,
			com.misalia.app.common.structure.StructureSettings settings);

	/** The ledger that the form shows first. */
	com.misalia.app.common.localledger.LedgerEntry getFirstLabel();

	/** The ledger that the form compares with. */
	com.misalia.app.common.localledger.LedgerEntry getSecondLabel();

	/** The point of view of the document compared with. */
	com.misalia.app.common.dimension.view.PointOfView getSecondaryDimensions();

	/** The request that saves a page of the document of a node. */
	com.misalia.basis.server.ServerCommand createRequest(com.misalia.app.domain.model.node.ModelNode model,
			com.misalia.app.common.dimension.model.DimensionValue value, com.misalia.app.common.document.DocumentPage page);
}
