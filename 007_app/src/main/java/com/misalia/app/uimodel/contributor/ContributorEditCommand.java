package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.model.ActionBase;

/**
 * Returns the selected submission to its submitter.
 */
class ContributorEditCommand extends ActionBase {
	final ContributorUiModel owner;

	ContributorEditCommand(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		return !owner.isReadOnly() && owner.canCopyAction();
	}

	@Override
	protected void perform() {
		owner.submit(Page.RETURN);
	}
}
