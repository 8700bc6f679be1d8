package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.app.common.list.CloseWindowAction;

/**
 * The client dialogs' close and cancel action ({@link CloseWindowAction}): hides the window and
 * remembers that it ran.
 */
public class ActionAdapter extends CloseWindowAction {

	public ActionAdapter(Window window) {
		super(window);
	}

	/** Whether the window has been closed through this action. */
	public boolean wasPerformed() {
		return isClosed();
	}
}
