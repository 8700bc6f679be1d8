package com.misalia.app.common.ui;

/**
 * The base of a view's commands: a subclass says when it can run (isEnabled, isExecutable,
 * canExecute, ...) and what it does (execute, perform, performAction or run), as Action2 chains
 * them.
 */
public abstract class AbstractCommand extends ButtonAction {

	protected AbstractCommand() {
	}
}
