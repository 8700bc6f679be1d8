/*
 * Builds and runs the server commands that act on a workspace's ledger account. The base factory
 * makes a PREPARE command, and the sync and cleanup factories override create to make SYNC or
 * CLEANUP commands. Each AccountCommand holds only the workspace id, the ledger key and a flag. On
 * execute it finds the workspace again, takes its local context and acts by its step code.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.context.LedgerAccount;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.server.SimpleCommand;

import java.util.Collections;
import java.util.List;

/**
 * Makes the commands that set up a workspace's ledger account: the edition under the account's
 * ledger key is made to exist.
 */
class LedgerCommandFactory {

	/**
	 * Package-visible so the subclass factories can read the workspace id when they build their
	 * commands.
	 */
	final SubmissionTray2 workspace;

	LedgerCommandFactory(final SubmissionTray2 workspace) {
		this.workspace = workspace;
	}

	/**
	 * Returns a one-element immutable list. includeAll is used only by the cleanup branch of
	 * execute.
	 */
	List<ServerCommand> create(final LedgerAccount account, final boolean includeAll) {
		return Collections.<ServerCommand>singletonList(new AccountCommand(AccountCommand.PREPARE,
				workspace.getId(), account.getLedgerKey(), includeAll));
	}

	/**
	 * One step on a workspace's ledger account, run on the server.
	 */
	static final class AccountCommand extends SimpleCommand {

		private static final long serialVersionUID = 1L;

		/**
		 * Step codes, picked by each factory's create and dispatched on in execute.
		 */
		static final int PREPARE = 0;
		static final int SYNC = 1;
		static final int CLEANUP = 2;

		private final int step;
		private final WorkspaceId workspaceId;
		private final EditionKey ledgerKey;
		private final boolean includeAll;

		AccountCommand(final int step, final WorkspaceId workspaceId, final EditionKey ledgerKey,
				final boolean includeAll) {
			this.step = step;
			this.workspaceId = workspaceId;
			this.ledgerKey = ledgerKey;
			this.includeAll = includeAll;
		}

		@Override
		protected LocalizedText getTitle() {
			return new com.misalia.basis.kernel.domain.LocalizedText(ledgerKey.toString());
		}

		@Override
		protected String getKey() {
			return ledgerKey.toString();
		}

		@Override
		public void execute(final CommandContext context) {
			// The workspace is looked up by id when the command runs, so the command carries ids
			// rather than a context.
			final ApplicationContext local = SubmissionTray2.findById(workspaceId).getLocalContext();
			switch (step) {
			case PREPARE:
				local.getEditionService().ensureKeyExists(ledgerKey);
				break;
			case SYNC:
				local.getApplication().sync();
				break;
			// Any step other than PREPARE or SYNC deletes the account, CLEANUP included. A missing
			// account is skipped, so running cleanup twice does nothing the second time.
			default:
				final LedgerAccount account = local.getLedgerAccountService().find(ledgerKey);
				if (account != null) {
					local.getLedgerAccountService().delete(account, context, includeAll);
				}
				break;
			}
		}
	}
}
