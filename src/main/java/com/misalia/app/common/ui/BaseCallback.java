package com.misalia.app.common.ui;

/**
 * A {@link FormCommand} that a model hands to the work it starts: the work asks shouldStop while
 * it runs, and applying the command with the outcome (true when the work succeeded) calls onDone.
 */
public abstract class BaseCallback implements FormCommand {

	/** Whether the work should stop now; never, unless a subclass says so. */
	public boolean shouldStop() {
		return false;
	}

	@Override
	public void commit(boolean value) {
		onDone(value);
	}

	/** The work has ended with the given outcome. */
	protected void onDone(boolean result) {
	}
}
