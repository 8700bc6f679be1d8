package com.misalia.framework.ui.action;

import java.util.function.BooleanSupplier;

import com.misalia.app.common.binding.ActionHandler;
import com.misalia.app.common.model.CommandModel;
import com.misalia.app.common.ui.UiAction;

/**
 * The base of the clients' actions. A subclass overrides one name of each chain: whether the action
 * can run goes isEnabled, canExecute, isExecutable, canPerform, canRun, isAvailable, isActionEnabled,
 * isRunnable, isReady, isAlwaysEnabled, and a caller of any of these names is answered from the top
 * of the chain, so that it reaches the subclass's answer under a name above the one that it asks as
 * well as below it; running it goes execute, perform, performAction, run, doExecute. Before it runs,
 * it asks isConfirmed, which a subclass that asks the user overrides.
 */
public abstract class Action2 implements UiAction, ActionHandler, CommandModel {

	/** Set while the chain is asked from its top: each name then hands on to the one below it. */
	private boolean fromTop;

	/** The answer below a name while the chain is asked from its top; else the chain's from its top. */
	private boolean below(final BooleanSupplier next) {
		if (fromTop) {
			return next.getAsBoolean();
		}
		fromTop = true;
		try {
			return isEnabled();
		} finally {
			fromTop = false;
		}
	}

	@Override
	public boolean isEnabled() {
		return below(this::canExecute);
	}

	@Override
	public boolean canExecute() {
		return below(this::isExecutable);
	}

	@Override
	public boolean isExecutable() {
		return below(this::canPerform);
	}

	public boolean canPerform() {
		return below(this::canRun);
	}

	public boolean canRun() {
		return below(this::isAvailable);
	}

	public boolean isAvailable() {
		return below(this::isActionEnabled);
	}

	public boolean isActionEnabled() {
		return below(this::isRunnable);
	}

	public boolean isRunnable() {
		return below(this::isReady);
	}

	public boolean isReady() {
		return below(this::isAlwaysEnabled);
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
