/*
 * Ledger source for the comparative ledger list of an EditionView. Entry lookups run a
 * LedgerEntriesTask on the owner's server session, and loads are handed to the owner's startLoad.
 * The storage key differs from the view's own "edition_key", so the two lists keep separate saved
 * state.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.model.Participant;
import com.misalia.app.remote.tasks.application.LedgerEntriesTask;
import com.misalia.app.uimodel.editor.LedgerSource;
import com.misalia.framework.ui.command.Command;

import java.util.List;

class ComparativeEditionSource implements LedgerSource {

	final EditionView owner;

	ComparativeEditionSource(EditionView context) {
		this.owner = context;
	}

	@Override
	public List<LedgerEntry> findEntries(ApplicationPackage pkg, Participant comparison) {
		LedgerEntriesTask processor_data = new LedgerEntriesTask(pkg, comparison);
		// The executed task comes back from the server, and its entries are read from that
		// returned instance.
		return ((LedgerEntriesTask) owner.getServer().execute(processor_data)).getEntries();
	}

	@Override
	public Command startLoad(LedgerKey ledgerKey, Runnable beforeEdition, Runnable afterEdition) {
		// Both callbacks are passed to the owner in the same order they arrive.
		return owner.startLoad(ledgerKey, beforeEdition, afterEdition);
	}

	@Override
	public String getStorageKey() {
		return "comparative_edition_key";
	}
}
