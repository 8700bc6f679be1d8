package com.misalia.app.common.ui;

import java.awt.Window;

import com.misalia.framework.ui.action.Action2;

/**
 * The action that closes a dialog (as 012's list.CloseWindowAction does): the window is hidden,
 * not disposed, and the action remembers that it ran until told otherwise.
 */
public class DialogCloser extends Action2 {

	private final Window window;

	private boolean closed;

	public DialogCloser(Window window) {
		this.window = window;
	}

	@Override
	protected void doExecute() {
		closeDialog();
	}

	/** Hides the window. */
	public void closeDialog() {
		this.closed = true;
		window.setVisible(false);
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}
}
