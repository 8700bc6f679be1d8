package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.framework.ui.command.Command;

/**
 * A dialog's button action made from a form command (a ButtonAction): enabled while
 * the command can commit, it applies the command with its flag and then calls onSuccess.
 */
public class BackupAction extends ButtonAction {

	public BackupAction(final Component owner, final Object context, final FormCommand command) {
		super(owner, context, command);
	}

	public BackupAction(final Component owner, final Object context, final FormCommand command,
			final boolean value) {
		super(owner, context, command, value);
	}

	public BackupAction(final Component owner, final Object parent, final Object context,
			final FormCommand command) {
		super(owner, parent, context, command);
	}

	/**
	 * A tool bar's button action made from a client command: enabled while the command is, it runs
	 * the command.
	 */
	public BackupAction(final Component owner, final Object parent, final Object context,
			final Command command) {
		super(owner, parent, context, new FormCommand() {
			@Override
			public boolean canCommit() {
				return command.isEnabled();
			}

			@Override
			public void commit(boolean value) {
				command.execute();
			}
		});
	}

	/** After the command has been applied: {@link #onCancel()}. */
	@Override
	protected void onSuccess() {
		onCancel();
	}

	/** Called after the command has been applied (a dialog's action closes its dialog here). */
	public void onCancel() {
	}
}
