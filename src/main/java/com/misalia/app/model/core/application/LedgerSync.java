package com.misalia.app.model.core.application;

import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.service.ServiceLocator;

/**
 * Brings an application's ledgers in line after a command has read one of them.
 */
public final class LedgerSync {

	private LedgerSync() {
	}

	/**
	 * The step that synchronizes the application; nothing is done when no ledger was read.
	 */
	public static CommandStep createStep(final ApplicationId application, final LocalLedger ledger) {
		return context -> {
			if (ledger != null) {
				ServiceLocator.lookup(DocumentRepository.class).getContext(application).getApplication().sync();
			}
		};
	}
}
