package com.misalia.app.uimodel.browser;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

/**
 * Shows the form item selected in the edition found for another participant, once the view's
 * listeners let it.
 */
class SwitchEditionCommand extends GuardedAction {
	final EditionView owner;
	final DimensionSelection dimension;

	SwitchEditionCommand(EditionView owner, WeakListenerSet listeners, Runnable preChange, Runnable postChange,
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
