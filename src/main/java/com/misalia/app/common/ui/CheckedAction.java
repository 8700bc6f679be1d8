package com.misalia.app.common.ui;

/**
 * An action that a view runs with a flag that the user checked (to go on despite warnings, to keep
 * the state): a {@link BooleanAction}, whose subclass applies the flag in {@code perform}.
 */
public abstract class CheckedAction extends BooleanAction implements PanelAction {

	protected CheckedAction() {
	}
}
