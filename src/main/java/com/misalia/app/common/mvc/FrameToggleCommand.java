package com.misalia.app.common.mvc;

import java.awt.Container;

import com.misalia.app.common.command.FrameBoundToggle;
import com.misalia.app.common.ui.BooleanBinding;

/**
 * A toggle of a frame's menus (a {@link FrameBoundToggle}, as {@link FrameCommand} is a command of
 * them): choosing the item flips the toggle with the frame's wait cursor.
 */
public class FrameToggleCommand extends FrameBoundToggle {

	public FrameToggleCommand(final Container frame, final BooleanBinding toggle) {
		super(frame, toggle);
	}
}
