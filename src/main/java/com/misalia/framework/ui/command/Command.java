package com.misalia.framework.ui.command;

import com.misalia.framework.ui.action.ActionSource;

/**
 * A command of the client programs: an action that buttons, menu items and other commands run.
 *
 * <p>The clients ask a command whether it can run under several names; by default isEnabled asks
 * canExecute, and canExecute asks isExecutable.</p>
 */
public interface Command extends ActionSource, Action2 {

	@Override
	default boolean canExecute() {
		return isExecutable();
	}

	default boolean isExecutable() {
		return true;
	}

	/** Runs the command ({@link #execute}), as the Manager's menus do. */
	default void invoke() {
		execute();
	}

	/** Binds the command to the model that a tool bar shows now; most commands run on none. */
	default void attach(com.misalia.framework.ui.model.MenuHost model) {
	}
}
