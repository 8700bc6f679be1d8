package com.misalia.app.common.ui;

import com.misalia.app.common.command.Action;

/**
 * An action that runs a runnable; with none it does nothing.
 */
public class RunnableAction extends Action {

	private final Runnable runnable;

	public RunnableAction(final Runnable runnable) {
		this.runnable = runnable;
	}

	/**
	 * @param owner the model or the window that the action belongs to
	 */
	public RunnableAction(final Object owner, final Runnable runnable) {
		this(runnable);
	}

	@Override
	protected void doExecute() {
		if (runnable != null) {
			runnable.run();
		}
	}
}
