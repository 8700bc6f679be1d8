package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CompletionListener;

/**
 * Completion listener that selects the owning tab's memberKind on the manager's selection bus.
 */
class DimensionSelectListener implements CompletionListener {

	final DimensionNavTab owner;

	DimensionSelectListener(final DimensionNavTab dnt) {
		this.owner = dnt;
	}

	@Override
	public void completed() {
		this.owner.manager.selectionBus.select(this.owner.memberKind);
	}

}
