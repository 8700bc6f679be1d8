package com.misalia.app.common.ui;

import java.awt.Component;

import com.misalia.framework.ui.action.Action2;

/**
 * An action that a button runs. Made from a form command, it is enabled while the command is and
 * applies the command with its flag (false unless given); a subclass runs its own work instead.
 * The window and the context that callers hand in are theirs: the action needs neither.
 */
public class ButtonAction extends Action2 {

	private final FormCommand command;

	private final boolean value;

	protected ButtonAction() {
		this(null, null, null, false);
	}

	/**
	 * @param owner the window that the button stands in
	 * @param context the captions or the model that the button belongs to
	 * @param command the command that the button applies
	 */
	public ButtonAction(final Component owner, final Object context, final FormCommand command) {
		this(owner, context, command, false);
	}

	public ButtonAction(final Component owner, final Object context, final FormCommand command,
			final boolean value) {
		this.command = command;
		this.value = value;
	}

	/**
	 * @param parent the view that makes the action
	 */
	public ButtonAction(final Component owner, final Object parent, final Object context,
			final FormCommand command) {
		this(owner, context, command, false);
	}

	@Override
	public boolean isActionEnabled() {
		return (command == null || command.isEnabled()) && super.isActionEnabled();
	}

	@Override
	protected void run() {
		if (command == null) {
			super.run();
		} else {
			command.apply(value);
			onSuccess();
		}
	}

	/** Runs the action now, as a task that the caller starts ({@link #execute()}). */
	public void start() {
		execute();
	}

	/** Called after the command has been applied; does nothing unless a subclass needs it. */
	protected void onSuccess() {
	}
}
