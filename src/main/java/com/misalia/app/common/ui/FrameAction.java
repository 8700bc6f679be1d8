package com.misalia.app.common.ui;

import java.awt.Container;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A button's action that runs another action for a window (the browser's
 * {@link ActionButtonAdapter}): enabled while that action is, run with the window's wait cursor.
 */
public class FrameAction extends ActionButtonAdapter {

	public FrameAction(final Container frame, final ActionSource action) {
		super(frame, action);
	}
}
