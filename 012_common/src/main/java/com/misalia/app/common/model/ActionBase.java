package com.misalia.app.common.model;

import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.ui.FormCommand;

/**
 * The base of a model's actions; the same chains as AbstractCommand. As a {@link FormCommand}, a
 * button that applies a flag (a save that may force, an account that is switched on or off) runs
 * perform with it.
 */
public abstract class ActionBase extends DeferredSelectTask implements FormCommand {

	protected ActionBase() {
	}

	@Override
	public void commit(boolean value) {
		perform(value);
	}

	/** Applies the flag that the view gives; nothing unless a subclass does it. */
	protected void perform(boolean value) {
	}
}
