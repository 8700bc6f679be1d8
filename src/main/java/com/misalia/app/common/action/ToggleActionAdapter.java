package com.misalia.app.common.action;

import java.awt.Container;

import com.misalia.app.common.command.FrameBoundToggle;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.ui.BooleanBinding;

/**
 * Runs a selectable value for the menu items of a window as {@link ActionButtonAdapter} runs a
 * command: a choice of the item flips the value while the window shows the wait cursor, and the
 * item is enabled while the value may be chosen.
 */
public class ToggleActionAdapter extends FrameBoundToggle {

	public ToggleActionAdapter(final Container window, final SelectableValue toggle) {
		super(window, new BooleanBinding() {
			@Override
			public boolean isSelected() {
				return toggle.isSelected();
			}

			@Override
			public void setSelected(final boolean selected) {
				toggle.setSelected(selected);
			}

			@Override
			public boolean isSelectable() {
				return toggle.isSelectable();
			}
		});
	}
}
