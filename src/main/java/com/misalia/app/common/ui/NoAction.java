package com.misalia.app.common.ui;

/**
 * An action that does nothing when it runs: a model gives it where the choice asked for is the one
 * already made.
 */
public final class NoAction extends ButtonAction {

	/** The one action that does nothing. */
	public static final NoAction NONE = new NoAction();

	private NoAction() {
	}
}
