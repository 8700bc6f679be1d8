package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.context.LedgerAccount;
import com.misalia.basis.server.ServerCommand;

import java.util.Collections;
import java.util.List;

/**
 * Makes the commands that bring a workspace's ledger account in line with its application.
 */
final class LedgerSyncCommandFactory extends LedgerCommandFactory {

	LedgerSyncCommandFactory(final SubmissionTray2 workspace) {
		super(workspace);
	}

	@Override
	List<ServerCommand> create(final LedgerAccount account, final boolean includeAll) {
		return Collections.<ServerCommand>singletonList(new AccountCommand(AccountCommand.SYNC,
				workspace.getId(), account.getLedgerKey(), includeAll));
	}
}
