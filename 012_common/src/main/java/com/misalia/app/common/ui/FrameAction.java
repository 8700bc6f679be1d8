package com.misalia.app.common.ui;

import java.awt.Component;
import java.awt.Cursor;

import com.misalia.framework.ui.action.ActionSource;

/**
 * A button's action that runs another action for a window: it is enabled while that action is,
 * and the window shows the wait cursor while it runs.
 */
public class FrameAction extends ButtonAction {

	private final Component frame;

	private final ActionSource action;

	public FrameAction(final Component frame, final ActionSource action) {
		this.frame = frame;
		this.action = action;
	}

	@Override
	public boolean isActionEnabled() {
		return action != null && action.isEnabled();
	}

	@Override
	protected void run() {
		final Cursor cursor = frame.getCursor();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			action.execute();
		} finally {
			frame.setCursor(cursor);
		}
	}
}
