package com.misalia.app.common.command;

import java.awt.Container;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A command bound to a frame's menu items and buttons (an ActionButtonAdapter):
 * enabled while the command is, run with the frame's wait cursor.
 */
public class FrameBoundCommand extends ActionButtonAdapter {

	public FrameBoundCommand(final Container frame, final ActionSource command) {
		super(frame, command);
	}

	/** Runs the command now (the frame's callers run it by this name). */
	@Override
	public void perform() {
		super.perform();
	}
}
