package com.misalia.app.common.view;

import javax.swing.JPanel;

/**
 * The page of a grid panel, whose subclass supplies the grid panel, the input checks and the menu
 * bar. The page is always shown; its panel takes input only while {@link #isInputAllowed()}, and it
 * stays in place for a new selection only where {@link #validateInput} takes the value.
 */
public abstract class GridPanelDelegate extends TabPage {

	protected GridPanelDelegate() {
	}

	@Override
	protected boolean isAddable() {
		return true;
	}

	/** Enables the grid panel when it is shown, as far as input is allowed now. */
	@Override
	protected void refreshPanel(JPanel panel) {
		panel.setEnabled(isInputAllowed());
	}

	/** Whether the grid takes input now. */
	protected boolean isInputAllowed() {
		return true;
	}

	@Override
	protected boolean isReusable(JPanel panel, Object selector, Object value) {
		return validateInput(panel, selector, value);
	}

	/** Whether the grid panel takes the value for the selector; false replaces the panel. */
	protected boolean validateInput(JPanel panelContainingGrid, Object selector, Object value) {
		return true;
	}
}
