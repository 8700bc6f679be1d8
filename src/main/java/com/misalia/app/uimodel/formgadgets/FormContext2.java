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

	Object getParticipants();

	Object getLedger();

	Object getSharedLedger();

	default void applyLedgers(com.misalia.basis.kernel.domain.DomainList<Member> primary, Ledger ledger, Ledger sharedLedger) {
	}

	Object getDimension();

	default com.misalia.basis.kernel.domain.DomainList<com.misalia.app.core.model.party.Participant> findParticipants(Catalog catalog,
                                                                                    com.misalia.basis.kernel.domain.Filter filter) {
		return null;
	}

	default ServerRequest createLoadRequest(Catalog catalog, com.misalia.app.core.model.party.Participant participant, DocumentReference addressable) {
		return null;
	}

	default EntryTask createEntryTask(Catalog source, com.misalia.app.core.model.party.Participant participant, int index, Dimension model,
                                       com.misalia.basis.kernel.domain.DomainList<Member> ledgers, Ledger payload,
                                       boolean text, Ledger storedStakeholders, Selection selection) {
		return null;
	}

	void refresh();

	/** Whether the form may show only the space (model item) it was opened in. */
	default boolean isSpaceLocked() {
		return false;
	}

	/** The entry of the form's default dimension (the participant dimension); none by default. */
	default com.misalia.basis.data.item.LabeledItem<com.misalia.app.domain.model.node.DimensionEntry> getDimensionEntry() {
		return null;
	}

	/** The node of the model item under the label. */
	default com.misalia.basis.data.item.LabeledItem<com.misalia.app.common.dimension.model.DimensionValue> resolveSelection(
			com.misalia.app.domain.model.node.ModelNode node, com.misalia.basis.label.Label selection) {
		return null;
	}

	/** The request that loads the document of a node for a point of view. */
	default ServerRequest createLoadRequest(com.misalia.app.domain.model.node.ModelNode model,
			com.misalia.app.common.dimension.model.DimensionValue value, int index,
			com.misalia.app.common.dimension.view.PointOfView dimensions,
			com.misalia.basis.data.item.LabeledItem<com.misalia.app.domain.model.node.DimensionEntry> entry,
			com.misalia.app.common.localledger.LedgerEntry firstLedger, boolean compared,
			com.misalia.app.common.localledger.LedgerEntry secondLedger,
			com.misalia.app.common.structure.StructureSettings settings) {
		return null;
	}

	/** The ledger that the form shows first; none by default. */
	default com.misalia.app.common.localledger.LedgerEntry getFirstLabel() {
		return null;
	}

	/** The ledger that the form compares with; none by default. */
	default com.misalia.app.common.localledger.LedgerEntry getSecondLabel() {
		return null;
	}

	/** The point of view of the document compared with; none by default. */
	default com.misalia.app.common.dimension.view.PointOfView getSecondaryDimensions() {
		return null;
	}

	/** The request that saves a page of the document of a node. */
	default com.misalia.basis.server.ServerCommand createRequest(com.misalia.app.domain.model.node.ModelNode model,
			com.misalia.app.common.dimension.model.DimensionValue value, com.misalia.app.common.document.DocumentPage page) {
		return null;
	}

	// The members of the contributor's and the browser's form contexts (ContributorFormContext and
	// EditionFormDelegate), which take their participants, ledgers and documents under their own
	// types; a context that has none of them gives none.

	/** The targets of the ledger document that the criteria select (the contributor's form). */
	default com.misalia.basis.data.value.Option<com.misalia.app.model.data.submission.SubmissionTarget> setSelection(
			com.misalia.app.model.data.ledger.LedgerDocument document, com.misalia.basis.kernel.data.Criteria selection) {
		return null;
	}

	/** The request that loads the ledger document for the target (the contributor's form). */
	default ServerRequest createLedgerQuery(com.misalia.app.model.data.ledger.LedgerDocument document,
			com.misalia.app.model.data.submission.SubmissionTarget selection, com.misalia.app.common.document.CacheTag cacheTag) {
		return null;
	}

	/** The command that submits the entries of the ledger document (the contributor's form). */
	default com.misalia.app.commands.server.contribution.SubmissionCommand createSubmissionTask(
			com.misalia.app.model.data.ledger.LedgerDocument document, com.misalia.app.model.data.submission.SubmissionTarget selection,
			int width, com.misalia.app.common.binding.Condition condition,
			com.misalia.basis.data.value.Option<com.misalia.app.model.data.ledger.Contributor> participants,
			com.misalia.app.common.localledger.LedgerId canonicalLedger, boolean keepHistory,
			com.misalia.app.common.localledger.LedgerId sharedLedger, com.misalia.app.common.policy.PolicySet policies) {
		return null;
	}

	/** Takes the participants and ledgers that the form turned to (the contributor's form). */
	default void notifyChanged(com.misalia.basis.data.value.Option<com.misalia.app.model.data.ledger.Contributor> contributors,
			com.misalia.app.common.localledger.LedgerId ledger, com.misalia.app.common.localledger.LedgerId sharedLedger) {
	}

	/** Applies the participant and ledgers that the form turned to (the browser's form). */
	default void setSelection(com.misalia.basis.label.Labeled<com.misalia.app.model.Participant> participant,
			com.misalia.app.common.localledger.LedgerKey ledger, com.misalia.app.common.localledger.LedgerKey sharedLedger) {
	}

	/** The form item under the label in the package (the browser's form). */
	default com.misalia.basis.label.Labeled<com.misalia.app.domain.model.form.FormItem> findSelection(
			com.misalia.app.domain.model.core.ApplicationPackage pkg, com.misalia.basis.label.Label key) {
		return null;
	}

	/** The request that lays out the form item at the cursor (the browser's form). */
	default ServerRequest createRequest(com.misalia.app.domain.model.core.ApplicationPackage pkg,
			com.misalia.app.domain.model.form.FormItem item, com.misalia.app.common.document.DocumentCursor cursor) {
		return null;
	}

	/** The task that opens the edition of the form item (the browser's form). */
	default com.misalia.app.remote.tasks.document.FormEditionTask createEditionTask(
			com.misalia.app.domain.model.core.ApplicationPackage pkg, com.misalia.app.domain.model.form.FormItem item, int mode,
			com.misalia.app.common.dimension.model.DimensionSelection dimension,
			com.misalia.basis.label.Labeled<com.misalia.app.model.Participant> participant,
			com.misalia.app.common.localledger.LedgerKey ledger, boolean comparative,
			com.misalia.app.common.localledger.LedgerKey sharedLedger, com.misalia.app.common.reporting.ReportOptions report) {
		return null;
	}
}
