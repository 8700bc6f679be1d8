package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.model.ActionBase;

/**
 * Withdraws the selected submission.
 */
class ContributorSaveCommand extends ActionBase {
	final ContributorUiModel owner;

	ContributorSaveCommand(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		// A submission of the selected workspace must be chosen, with the whole target data.
		return !owner.isReadOnly() && owner.canCopyAction();
	}

	@Override
	protected void perform() {
		owner.submit(Page.WITHDRAW);
	}
}
