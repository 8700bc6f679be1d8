package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.list.Enableable;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.framework.ui.command.Command;

/**
 * A dialog's button action made from a command (the dialogs of the Manager's system and history
 * screens): a {@link BackupAction}.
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

	/**
	 * A dialog's button over a model's action: enabled while the action is, it
	 * sets the action with the flag (false unless given) and then calls {@link #afterExecute()}.
	 */
	public DialogAction(final Component owner, final Object context, final ActionContext action) {
		this(owner, context, action, false);
	}

	public DialogAction(final Component owner, final Object context, final ActionContext action,
			final boolean value) {
		super(owner, context, new FormCommand() {
			@Override
			public boolean canCommit() {
				return action.isEnabled();
			}

			@Override
			public void commit(boolean flag) {
				action.set(flag);
			}
		}, value);
	}

	@Override
	protected void onSuccess() {
		super.onSuccess();
		afterExecute();
	}

	/** Called after the action has run (a dialog's action hides its dialog here). */
	public void afterExecute() {
	}
}
