/*
 * LedgerSource for the contributor ui model. Entries come from the owner's buildAuthorEntries
 * whatever application and participant are passed in. Loading is done by a ContributorEditionTask
 * guarded by the owner's printSupport listeners, and the storage key is a fixed string.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerTag;
import com.misalia.app.model.entity.ledger.Application;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.uimodel.editor.LedgerSource;
import com.misalia.app.common.task.UiTask;

import java.util.List;

class ContributorEditionProvider implements LedgerSource {

	final ContributorUiModel owner;

	ContributorEditionProvider(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public List<LedgerEntry> findEntries(Application input,
			ParticipantId selection) {
		// The application and participant arguments are ignored; the raw cast only widens the
		// owner's list to List<LedgerEntry>.
		return (List) owner.buildAuthorEntries();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object startLoad(LedgerTag tags,
			Runnable startAction, Runnable onReady) {
		// onReady fills both the ready slot and the last slot of the task, while the cancel slot
		// passed to the task is null.
		return new ContributorEditionTask(this, owner.printSupport,
				startAction, null, onReady, onReady);
	}

	@Override
	public String getStorageKey() {
		return "comparative_submission_edition_key";
	}

}
