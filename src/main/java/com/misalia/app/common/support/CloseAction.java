package com.misalia.app.common.support;

import java.awt.Window;

import com.misalia.app.common.ui.UiAction;

/**
 * Closes a window: running it calls {@link #closeDialog()}, which hides the window; a subclass
 * does more when the window closes by overriding it.
 */
public class CloseAction implements UiAction {

	protected final Window window;

	public CloseAction(final Window window) {
		this.window = window;
	}

	@Override
	public void execute() {
		closeDialog();
	}

	/** Hides the window; it is not disposed. */
	public void closeDialog() {
		window.setVisible(false);
	}
}
