package com.misalia.app.common.model;

import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.ui.FormCommand;

/**
 * The base of a model's actions; the same chains as AbstractCommand. As a {@link FormCommand}, a
 * button that applies a flag (a save that may force, an account that is switched on or off) runs
 * perform with it.
 */
public abstract class ActionBase extends DeferredSelectTask implements FormCommand, com.misalia.framework.core.job.Job {

	protected ActionBase() {
	}

	@Override
	public void commit(boolean value) {
		perform(value);
	}

	/** Applies the flag that the view gives; nothing unless a subclass does it. */
	protected void perform(boolean value) {
	}

	/** Whether the action may run: isActive, then queryEnabled, where the chain ends. */
	@Override
	public boolean isAlwaysEnabled() {
		return isActive();
	}

	public boolean isActive() {
		return queryEnabled();
	}

	/** Whether the action may run now, where the chain ends (the process dialog overrides it). */
	public boolean queryEnabled() {
		return true;
	}

	/** Runs the action: submit, then applyChanges. */
	@Override
	protected void doExecute() {
		submit();
	}

	public void submit() {
		applyChanges();
	}

	/**
	 * Applies what the action changes (the dimensions panel overrides this); by default close(), the
	 * command's own work, which the closing and restoring commands override.
	 */
	protected void applyChanges() {
		close();
	}

}
