package com.misalia.app.common.action;

import java.awt.Component;

import com.misalia.app.common.ui.ButtonAction;

/**
 * A window's button action for an action of its model: it is enabled while that action is, and
 * runs it.
 */
public class FrameButtonAction extends ButtonAction {

	private final ButtonAction action;

	/**
	 * @param frame the window that the button stands in
	 * @param action the model's action that the button runs
	 */
	public FrameButtonAction(final Component frame, final ButtonAction action) {
		super(frame, null, null);
		this.action = action;
	}

	@Override
	public boolean isEnabled() {
		return action.isEnabled();
	}

	@Override
	protected void doExecute() {
		action.execute();
	}
}
