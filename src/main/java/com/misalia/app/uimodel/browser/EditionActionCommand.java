package com.misalia.app.uimodel.browser;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

/**
 * Loads the view's editions again, once the view's listeners let it.
 */
class EditionActionCommand extends GuardedAction {
	final EditionView owner;

	EditionActionCommand(EditionView owner, WeakListenerSet listeners) {
		super(listeners);
		this.owner = owner;
	}

	@Override
	protected void doExecute() {
		owner.reload();
	}
}
