package com.misalia.flow.command.base;

/**
 * A command that is started once it is made (a load that runs and then calls back): a {@link
 * com.misalia.framework.ui.command.Command}.
 */
public interface Command extends com.misalia.framework.ui.command.Command {

	/** Starts the command. */
	default void start() {
		execute();
	}
}
