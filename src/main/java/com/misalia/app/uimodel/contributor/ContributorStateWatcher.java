package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * Refreshes the status lists: loads the process's status list for the participant again.
 */
class ContributorStateWatcher extends AbstractCommand {

	final ContributorWorkspace owner;

	ContributorStateWatcher(ContributorWorkspace owner) {
		this.owner = owner;
	}

	@Override
	protected void performAction() {
		owner.refreshState();
	}
}
