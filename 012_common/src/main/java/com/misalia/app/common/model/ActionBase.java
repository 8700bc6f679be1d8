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

	/** The end of the chain of whether the action may run, under 007's name for it, isActive. */
	@Override
	public boolean isAlwaysEnabled() {
		return isActive();
	}

	public boolean isActive() {
		return queryEnabled();
	}

	/** The process dialog's name for the end of the chain: whether the action may run now. */
	public boolean queryEnabled() {
		return true;
	}

	/** The end of the chain of running the action, under 007's name for it, submit. */
	@Override
	protected void doExecute() {
		submit();
	}

	public void submit() {
		applyChanges();
	}

	/**
	 * Applies what the action changes (the dimensions panel's name for the end of the chain); by
	 * default the command's own work under the name that the closing and restoring commands give it.
	 */
	protected void applyChanges() {
		close();
	}

}
