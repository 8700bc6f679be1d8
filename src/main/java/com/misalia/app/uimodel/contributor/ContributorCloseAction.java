/*
 * Forwards both its enabled check and its run to the owner's close action, so the button always
 * mirrors that action's state.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ActionBase;

/**
 * The form's save button: the workspace's save action.
 */
class ContributorCloseAction extends ActionBase {
	final ContributorUiModel owner;

	ContributorCloseAction(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		return owner.getCloseAction().isEnabled();
	}

	@Override
	protected void perform() {
		// Asks the owner for the action afresh on each run instead of holding one.
		owner.getCloseAction().execute();
	}
}
