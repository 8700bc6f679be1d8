package com.misalia.app.uimodel.browser;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

/**
 * Shows the form item selected in the edition found for the ledger chosen, once the view's
 * listeners let it.
 */
class LoadLedgerCommand extends GuardedAction {
	final EditionView owner;
	final DimensionSelection dimension;

	LoadLedgerCommand(EditionView owner, WeakListenerSet listeners, Runnable preChange, Runnable postChange,
			Runnable reject, DimensionSelection dimension) {
		super(listeners, preChange, postChange, reject);
		this.owner = owner;
		this.dimension = dimension;
	}

	@Override
	protected void doExecute() {
		owner.showEdition(owner.getCurrentSelection(), dimension);
	}
}
