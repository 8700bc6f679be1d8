package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

/**
 * Selects an action of the workspace's list, once the listeners let it.
 */
class SelectActionCommand extends GuardedAction {
	final ContributorUiModel owner;
	final int index;

	SelectActionCommand(ContributorUiModel owner, WeakListenerSet listeners, Runnable preChange, Runnable postChange,
			int index) {
		super(listeners, preChange, postChange, null);
		this.owner = owner;
		this.index = index;
	}

	@Override
	protected void doExecute() {
		owner.setSelectedAction(index);
	}
}
