package com.misalia.app.common.model;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * A command that turns a setting on or off: submit receives the new state. Set as a flag (set,
 * setSelected, setActive) it submits the flag; run as a menu item's action it submits true. Whether
 * it is enabled follows the chains of the action base.
 */
public abstract class ToggleCommand extends AbstractCommand implements ActionContext {

	protected ToggleCommand() {
	}

	/**
	 * Applies the new state of the setting.
	 *
	 * @param enabled true to turn the setting on
	 */
	protected void submit(final boolean enabled) {
	}

	@Override
	public void setValue(final boolean value) {
		submit(value);
	}

	@Override
	public void setSelected(final boolean value) {
		submit(value);
	}

	@Override
	public void setActive(final boolean value) {
		submit(value);
	}

	@Override
	protected void doExecute() {
		submit(true);
	}
}
