package com.misalia.app.common.nav;

import com.misalia.app.common.control.Processor;
import com.misalia.app.common.ui.CheckableItem;

import java.util.Locale;

/**
 * A leaf of a navigator: choosing it performs its action; it is selected while the action is
 * checked.
 */
public class NavActionWrapper implements Processor {

	private final CheckableItem action;

	public NavActionWrapper(CheckableItem action) {
		this.action = action;
	}

	@Override
	public boolean isSelected() {
		return action.isChecked();
	}

	@Override
	public void perform() {
		action.perform();
	}

	@Override
	public String toString() {
		return action.getText(Locale.getDefault());
	}
}
