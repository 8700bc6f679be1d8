package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.api.model.context.LedgerAccount;
import com.misalia.app.api.model.context.LedgerAccountService;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.message.MessageSink;

/**
 * The ledger accounts of an application: each ledger key that an edition is kept under.
 */
final class EditionAccounts implements LedgerAccountService {

	private final EditionService editions;

	EditionAccounts(final EditionService editions) {
		this.editions = editions;
	}

	@Override
	public LedgerAccount find(final EditionKey key) {
		if (editions.findEdition(key) == null) {
			return null;
		}
		return new LedgerAccount() {
			@Override
			public EditionKey getLedgerKey() {
				return key;
			}
		};
	}

	/**
	 * The edition is let go of the account's key; the edition service cleans up what no key holds.
	 */
	@Override
	public void delete(final LedgerAccount account, final MessageSink sink, final boolean force) {
		final Edition edition = editions.findEdition(account.getLedgerKey());
		if (edition != null) {
			editions.reassign(edition, null, force);
		}
	}
}
