package com.misalia.app.common.ui;

/**
 * A flag that a check box or toggle button of a view sets: a subclass reads it (isSelected) and
 * applies a new value (applySelected, or perform), as BooleanBinding chains them. It is an
 * ActionContext.
 */
public abstract class BooleanAction implements com.misalia.app.common.binding.ActionContext {

	protected BooleanAction() {
	}

	/**
	 * @param model the settings model that the flag belongs to; the subclass tells it of changes
	 */
	protected BooleanAction(final Object model) {
	}

	@Override
	public void set(final boolean value) {
		applySelected(value);
	}

	public void applySelected(final boolean value) {
		perform(value);
	}

	protected void perform(final boolean value) {
	}
}
