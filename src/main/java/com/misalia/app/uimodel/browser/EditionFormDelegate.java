/*
 * Adapts an EditionView to the FormContext2 interface used by the form. Its getters read the
 * owner's participant field and ledger gadgets. setSelection writes changes back by selecting
 * labels in the owner's row sources. The factory methods build the server requests and edition
 * tasks for the form, and refresh pushes the form's status text into the window subtitle.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.document.DocumentCursor;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.reporting.ReportOptions;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.model.Participant;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.app.remote.tasks.document.DocumentEditionTask;
import com.misalia.app.remote.tasks.document.FormEditionTask;
import com.misalia.app.remote.tasks.document.LayoutRequest;
import com.misalia.app.remote.tasks.document.SelectionLookupTask;
import com.misalia.app.uimodel.formgadgets.FormContext2;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.server.ServerRequest;
import com.misalia.basis.util.lang.Equality;

class EditionFormDelegate implements FormContext2 {

	final EditionView owner;

	EditionFormDelegate(EditionView context) {
		this.owner = context;
	}

	@Override
	public final Labeled<Participant> getParticipants() {
		return owner.participantField.getSelection();
	}

	@Override
	public LedgerKey getLedger() {
		return owner.getPrimaryLedgerKey();
	}

	@Override
	public LedgerKey getSharedLedger() {
		return owner.comparativeGadget.getLedger();
	}

	/**
	 * Applies the given participant and ledgers where they differ from the
	 * current ones.
	 */
	@Override
	public void setSelection(Labeled<Participant> edition, LedgerKey fkey, LedgerKey skey) {
		// The participant is applied before the two ledgers. Each step is skipped when its
		// argument is null or already current, so a null means leave that value unchanged.
		applyParticipant(edition);
		applyPrimaryLedger(fkey);
		applySharedLedger(skey);
	}

	/**
	 * Selects a new participant.
	 */
	private Boolean applyParticipant(Labeled<Participant> edition) {
		// Comparing with the current selection first avoids reselecting the same participant,
		// which would otherwise trigger the row source's selection again.
		if ((edition != null) && (Equality.same(edition, getParticipants()) == false)) {
			// Selection goes through the row source by label, so the participant field is updated
			// through its own binding.
			owner.getPrimaryEditionBinding().select(edition.label());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Selects a new primary ledger.
	 */
	private Boolean applyPrimaryLedger(LedgerKey ledger) {
		if ((ledger != null) && !Equality.same(ledger, getLedger())) {
			owner.getPrimaryLedger().select(ledger.label());
			return true;
		} else {
			return false;
		}
	}

	private Boolean applySharedLedger(LedgerKey ledger) {
		if ((ledger != null) && !Equality.same(ledger, getSharedLedger())) {
			// The comparative ledger is selected through the view of the comparative gadget, which
			// is the same gadget that getSharedLedger reads.
			owner.getComparativeLedger().select(ledger.label());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public DimensionSelection getDimension() {
		return owner.participantField.getDimension();
	}

	@Override
	public final Labeled<FormItem> findSelection(ApplicationPackage item, Label povKey) {
		SelectionLookupTask viewTask = new SelectionLookupTask(item, povKey);
		// The server runs the lookup, and the selection is read from the returned task.
		return owner.getServer().execute(viewTask).getSelection();
	}

	@Override
	public final ServerRequest createRequest(ApplicationPackage item, FormItem rowKey, DocumentCursor cur) {
		return new LayoutRequest(item, rowKey, cur);
	}

	@Override
	public final FormEditionTask createEditionTask(ApplicationPackage item, FormItem selItem, int mode, DimensionSelection dimension, Labeled<Participant> viewedEdition, LedgerKey primaryLedgerKey,
			boolean isComparative, LedgerKey secondaryLedgerKey, ReportOptions report) {
		// The ledger array always has two slots. The second slot is null unless isComparative is
		// true, so a non-comparative edition never sends secondaryLedgerKey. The owner's readOnly
		// flag is passed into every edition task.
		DocumentEditionTask editTask = new DocumentEditionTask(item, selItem, mode, viewedEdition.label(), dimension, report, owner.readOnly,
				new LedgerKey[] { primaryLedgerKey, isComparative ? secondaryLedgerKey : null });

		return editTask;
	}

	@Override
	public final void refresh() {
		// The frame tracker runs first, and then the status is cleared. The subtitle is read from
		// the form only after that, so it shows the status text as it stands after the update.
		owner.frameTracker.runOnEdt();
		owner.formGadget.updateStatus("");
		owner.notifier.setSubtitle(owner.formGadget.getStatusText());
	}
}
