package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.model.ActionBase;

/**
 * Records the selected submission.
 */
class ContributorDeleteCommand extends ActionBase {
	final ContributorUiModel owner;

	ContributorDeleteCommand(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		return !owner.isReadOnly() && owner.canCopyAction();
	}

	@Override
	protected void perform() {
		owner.submit(Page.RECORD);
	}
}
