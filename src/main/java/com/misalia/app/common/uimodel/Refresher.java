package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.ButtonAction;

/**
 * A button's action that shows a model's data again: a subclass does it in {@link #refresh()}.
 */
public abstract class Refresher extends ButtonAction {

	protected Refresher() {
	}

	protected abstract void refresh();

	@Override
	protected void doExecute() {
		refresh();
	}
}
