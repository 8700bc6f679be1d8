/*
 * A guarded action that sets the owner's current participant set to the UserRef in holder, or to
 * null when no holder was given, and then reloads the owner's selection. A null set makes
 * getCurrentSet fall back to the selection source's current user.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.app.core.entity.ref.UserRef;

class ContributorActionItem extends GuardedAction {
	final ContributorPanelModel owner;
	final ValueHolder holder;
	
	ContributorActionItem(
		final ContributorPanelModel owner,
		final WeakListenerSet swingHost,
		final Runnable initializer,
		final Runnable success,
		final Runnable failure,
		final ValueHolder holder
	) {
		super(swingHost,initializer,success,failure);
		this.owner=owner;
		this.holder=holder;
	}
	
	@Override
	protected void doExecute() {
		owner.setCurrentSet((holder == null)?null:(UserRef)holder.get());
		owner.refreshSelection();
	}
}
