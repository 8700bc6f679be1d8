package com.misalia.app.common.model;

/**
 * A toggle of a model: setting it applies the new value while it is enabled (a
 * list.BooleanAction).
 */
public abstract class AbstractToggleAction extends ToggleAction {

	protected AbstractToggleAction() {
	}

	/**
	 * Nothing by default: a toggle that does its work where the value is set (setEnabled)
	 * overrides that instead.
	 */
	@Override
	protected void apply(boolean ok) {
	}
}
