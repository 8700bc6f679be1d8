package com.misalia.app.common.ui;

/**
 * The base of a view's commands: a subclass says when it can run (isEnabled, isExecutable,
 * canExecute, ...) and what it does (execute, perform, performAction, run or close), as Action2
 * chains them.
 */
public abstract class AbstractCommand extends ButtonAction {

	protected AbstractCommand() {
	}

	@Override
	protected void doExecute() {
		close();
	}

	/**
	 * What the command does; the closing and restoring commands override it. By default it opens
	 * the command's dialog.
	 */
	protected void close() {
		openDialog();
	}

	/** Opens the dialog that the command shows (the default finalizer's Change); nothing by default. */
	protected void openDialog() {
	}
}
