package com.misalia.app.ledger.model;

/**
 * Two flags, visible and enabled, each with its own setter.
 */
public interface ToggleFlags {

	public boolean isVisible();

	public void setVisible(boolean bool);

	public boolean isEnabled();

	public void setEnabled(boolean bool);
}
