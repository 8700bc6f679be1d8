package com.misalia.app.common.ui;

/**
 * The base of a command that runs with a flag (a submission's trial run, a choice that is on or
 * off): a button's action applies it with its flag, and a subclass says in execute what it does
 * with it, and when it can run (isEnabled).
 */
public abstract class AbstractBooleanCommand implements FormCommand {

	protected AbstractBooleanCommand() {
	}

	/** Runs the command with the flag that it is applied with. */
	protected abstract void execute(boolean value);

	@Override
	public void commit(final boolean value) {
		execute(value);
	}
}
