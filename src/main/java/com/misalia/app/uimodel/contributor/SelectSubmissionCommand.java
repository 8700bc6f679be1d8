/*
 * A command bound to one submission index, fixed at construction; when the guarded action runs its
 * body, doExecute passes that index to the owner model's setSelectedSubmission.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;

/**
 * Selects a submission of the workspace, once the listeners let it.
 */
class SelectSubmissionCommand extends GuardedAction {
	final ContributorUiModel owner;
	final int index;

	SelectSubmissionCommand(ContributorUiModel owner, WeakListenerSet listeners, Runnable preChange,
			Runnable postChange, int index) {
		super(listeners, preChange, postChange, null);
		this.owner = owner;
		this.index = index;
	}

	@Override
	protected void doExecute() {
		// No range check happens here; the owner decides what the index accepts.
		owner.setSelectedSubmission(index);
	}
}
