/*
 * Binds one display mode to a toggle: it shows as selected while the shared DisplayModeManager
 * holds that mode, and it cannot be edited while the action panel is busy.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.ActionPanel;
import com.misalia.app.common.model.ToggleModel;
import javax.swing.JFrame;

public final class ModeSelectionBinding implements ToggleModel {
	public ModeSelectionBinding(JFrame frame, ActionPanel actionPanel,
			DisplayModeManager modeManager, DisplayMethod mode) {
		this.frame = frame;
		this.state = actionPanel;
		this.manager = modeManager;
		this.mode = mode;
	}

	public boolean canEdit() {
		return this.state.isBusy() ? false : true;
	}

	@Override
	public boolean isSelected() {
		return manager.getMode() == mode;
	}

	public void applyMode(boolean newValue) {
		// A false value does nothing, so the mode changes only when some mode's toggle is set to
		// true.
		if (!newValue) {
			return;
		}
		manager.setMode(mode);
		frame.getRootPane().repaint();
	}

	private final JFrame frame;
	private final ActionPanel state;
	private final DisplayModeManager manager;
	private final DisplayMethod mode;
}
