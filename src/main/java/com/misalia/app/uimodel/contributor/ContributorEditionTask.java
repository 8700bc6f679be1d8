/*
 * GuardedAction whose work opens the form dialog of the ui model behind its provider, through
 * formGadget's dialog command. The guard, start, cancel and ready callbacks go to GuardedAction.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

class ContributorEditionTask extends GuardedAction {

	@Override
	protected void doExecute() {
		owner.owner.formGadget.getDialogCommand().execute();
	}
	final Runnable cancelAction;
	final ContributorEditionProvider owner;

	ContributorEditionTask(ContributorEditionProvider owner, WeakListenerSet guardState,
			Runnable startAction, Runnable cancelAction, Runnable onReady, Runnable onCancel) {
		super(guardState, startAction, cancelAction, onReady);
		this.owner = owner;
		// This field takes onCancel, not the cancelAction argument that was handed to the
		// superclass.
		this.cancelAction = onCancel;
	}

}
