package com.misalia.app.common.ui;

import java.awt.Component;

import com.misalia.app.common.action.FrameButtonAction;

/**
 * The status list's {@link FrameButtonAction}: a window's action for an action of its
 * model, which a row selection runs at once.
 */
public class FrameBoundAction extends FrameButtonAction {

	public FrameBoundAction(final Component frame, final ButtonAction action) {
		super(frame, action);
	}

	/** Runs the model's action now. */
	@Override
	public void perform() {
		super.perform();
	}
}
