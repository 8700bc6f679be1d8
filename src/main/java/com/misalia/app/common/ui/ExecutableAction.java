package com.misalia.app.common.ui;

import com.misalia.app.common.list.Executable;
import com.misalia.framework.ui.action.Action2;

/**
 * An action of a menu over one of the list.Executable commands: enabled while the command can
 * execute, it executes the command.
 */
public class ExecutableAction extends Action2 {

	private final Executable action;

	public ExecutableAction(final Executable action) {
		this.action = action;
	}

	@Override
	public boolean isReady() {
		return action.canExecute();
	}

	@Override
	protected void doExecute() {
		action.execute();
	}
}
