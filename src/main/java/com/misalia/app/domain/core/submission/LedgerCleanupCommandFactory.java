package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.context.LedgerAccount;
import com.misalia.basis.server.ServerCommand;

import java.util.Collections;
import java.util.List;

/**
 * Makes the commands that remove a workspace's ledger account and its ledger data.
 */
final class LedgerCleanupCommandFactory extends LedgerCommandFactory {

	LedgerCleanupCommandFactory(final SubmissionTray2 workspace) {
		super(workspace);
	}

	@Override
	List<ServerCommand> create(final LedgerAccount account, final boolean includeAll) {
		return Collections.<ServerCommand>singletonList(new AccountCommand(AccountCommand.CLEANUP,
				workspace.getId(), account.getLedgerKey(), includeAll));
	}
}
