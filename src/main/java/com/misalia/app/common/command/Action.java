package com.misalia.app.common.command;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * An action of a model or a view: a subclass says when it can run and what it does, as the
 * action base chains them.
 */
public abstract class Action extends AbstractCommand implements com.misalia.app.common.ui.PendingTask {

	protected Action() {
	}

	/** Runs the action as a task that a model made ready (see {@link #execute()}). */
	@Override
	public void start() {
		execute();
	}
}
