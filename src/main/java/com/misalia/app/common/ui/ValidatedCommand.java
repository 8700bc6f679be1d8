package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ModelAction;

/**
 * A model's command that runs with the flag of the button that applies it (go on or stop), and
 * only while it is valid to run: a subclass says when (isExecutable) and what it does with the
 * flag (execute(boolean)).
 */
public abstract class ValidatedCommand extends ModelAction {

	protected ValidatedCommand() {
	}

	/** Runs the command with the flag, unless it cannot run now. */
	@Override
	public void commit(final boolean value) {
		if (isEnabled()) {
			execute(value);
		}
	}

	/** Run without a flag (a menu item, a key), the command goes on with false. */
	@Override
	protected void doExecute() {
		execute(false);
	}

	/** What the command does, with the button's flag. */
	protected abstract void execute(boolean state);
}
