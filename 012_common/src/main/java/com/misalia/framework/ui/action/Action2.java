package com.misalia.framework.ui.action;

import com.misalia.app.common.binding.ActionHandler;
import com.misalia.app.common.model.CommandModel;
import com.misalia.app.common.ui.UiAction;

/**
 * The base of the clients' actions. A subclass overrides one name of each chain, and a caller of a
 * name higher in the chain reaches it: whether the action can run goes isEnabled, canExecute,
 * isExecutable, canPerform, canRun, isAvailable, isActionEnabled, isRunnable, isReady, isAlwaysEnabled; running
 * it goes execute, perform, performAction, run, doExecute. Before it runs, it asks isConfirmed,
 * which a subclass that asks the user overrides.
 */
public abstract class Action2 implements UiAction, ActionHandler, CommandModel {

	@Override
	public boolean isEnabled() {
		return canExecute();
	}

	@Override
	public boolean canExecute() {
		return isExecutable();
	}

	@Override
	public boolean isExecutable() {
		return canPerform();
	}

	public boolean canPerform() {
		return canRun();
	}

	public boolean canRun() {
		return isAvailable();
	}

	public boolean isAvailable() {
		return isActionEnabled();
	}

	public boolean isActionEnabled() {
		return isRunnable();
	}

	public boolean isRunnable() {
		return isReady();
	}

	public boolean isReady() {
		return isAlwaysEnabled();
	}

	/** The end of the chain: an action that may always run (a dialog's cancel) says so here. */
	public boolean isAlwaysEnabled() {
		return true;
	}

	/** Whether the action may run now that it is asked to; true unless a subclass asks. */
	public boolean isConfirmed() {
		return true;
	}

	/** Runs the action; nothing happens while it cannot run or is not confirmed. */
	@Override
	public void execute() {
		if (isEnabled() && isConfirmed()) {
			perform();
		}
	}

	protected void perform() {
		performAction();
	}

	protected void performAction() {
		run();
	}

	protected void run() {
		doExecute();
	}

	protected void doExecute() {
	}
}
