package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.common.model.ActionBase;

/**
 * Sends the selected submission back for revision.
 */
class ContributorPrintCommand extends ActionBase {
	final ContributorUiModel owner;

	ContributorPrintCommand(ContributorUiModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean isEnabled() {
		return !owner.isReadOnly() && owner.canCopyAction();
	}

	@Override
	protected void perform() {
		owner.submit(Page.REVISE);
	}
}
