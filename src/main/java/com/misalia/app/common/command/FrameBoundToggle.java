package com.misalia.app.common.command;

import java.awt.Container;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A toggle bound to a frame's menu items: choosing the item flips the toggle, with the
 * frame's wait cursor; it is enabled while the toggle is.
 */
public class FrameBoundToggle extends FrameBoundCommand {

	private final BooleanBinding toggle;

	public FrameBoundToggle(final Container frame, final BooleanBinding toggle) {
		super(frame, new Flip(toggle));
		this.toggle = toggle;
	}

	public boolean isSelected() {
		return toggle.isSelected();
	}

	private static final class Flip implements ActionSource {

		private final BooleanBinding toggle;

		Flip(final BooleanBinding toggle) {
			this.toggle = toggle;
		}

		@Override
		public boolean isEnabled() {
			return toggle.isSelectable();
		}

		@Override
		public void execute() {
			toggle.setSelected(!toggle.isSelected());
		}
	}
}
