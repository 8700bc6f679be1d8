package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import com.misalia.app.common.list.Enableable;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.framework.ui.command.Command;

/**
 * A dialog's button action made from a command, under the name that the dialogs of the Manager's
 * system and history screens give it: a {@link BackupAction}.
 */
public class DialogAction extends BackupAction {

	public DialogAction(final Component owner, final Object context, final FormCommand command) {
		super(owner, context, command);
	}

	/**
	 * A button that applies a model's toggle (a log's delete): enabled while the toggle is, it sets
	 * the toggle with the flag.
	 */
	public DialogAction(final Component owner, final Object context, final Enableable toggle) {
		super(owner, context, new FormCommand() {
			@Override
			public boolean canCommit() {
				return toggle.isEnabled();
			}

			@Override
			public void commit(boolean value) {
				toggle.setEnabled(value);
			}
		});
	}

	public DialogAction(final Component owner, final Object parent, final Object context,
			final FormCommand command) {
		super(owner, parent, context, command);
	}

	public DialogAction(final Component owner, final Object parent, final Object context,
			final Command command) {
		super(owner, parent, context, command);
	}
}
