package com.misalia.app.common.ui;

import java.awt.Window;

import com.misalia.app.common.list.CloseWindowAction;
import com.misalia.framework.ui.action.Action2;

/**
 * The action that closes a dialog: list.CloseWindowAction as an action, so the window is
 * hidden, not disposed, and the action remembers that it ran until told otherwise.
 */
public class DialogCloser extends Action2 {

	private final CloseWindowAction close;

	public DialogCloser(Window window) {
		this.close = new CloseWindowAction(window);
	}

	@Override
	protected void doExecute() {
		closeDialog();
	}

	/** Hides the window. */
	public void closeDialog() {
		close.execute();
	}

	public boolean isClosed() {
		return close.isClosed();
	}

	public void setClosed(boolean closed) {
		close.setClosed(closed);
	}
}
