package com.misalia.app.uimodel.scenario;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.client.command.CommandBus;

/**
 * Closes the page's model once a setting of its application changed: its views are told, and it
 * is disposed, so that its actions no longer run. The page's bus and store are the ones it worked
 * with; closing sends nothing to either.
 */
final class CloseAction extends ButtonAction {

	private final MainModel model;

	CloseAction(MainModel model, CommandBus context, Configuration logger) {
		this.model = model;
	}

	@Override
	public boolean isActionEnabled() {
		return !this.model.isDisposed();
	}

	@Override
	protected void run() {
		this.model.refresh();
		this.model.dispose();
	}
}
