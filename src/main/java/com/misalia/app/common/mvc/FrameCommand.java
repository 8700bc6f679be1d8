package com.misalia.app.common.mvc;

import java.awt.Container;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A command of a frame's menus (an {@link ActionButtonAdapter}): enabled while the
 * command is, run with the frame's wait cursor.
 */
public class FrameCommand extends ActionButtonAdapter {

	public FrameCommand(final Container frame, final ActionSource command) {
		super(frame, command);
	}
}
