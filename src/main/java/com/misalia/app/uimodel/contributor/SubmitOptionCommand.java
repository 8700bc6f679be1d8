package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.domain.model.workspace.SubmitOption;

/**
 * Takes one action on the selected submission ({@link ContributorUiModel#submit}). A submission of
 * the selected workspace must be chosen, with the whole target data, in a workspace that may be
 * changed.
 */
abstract class SubmitOptionCommand extends ActionBase {
	final ContributorUiModel owner;
	private final SubmitOption option;

	SubmitOptionCommand(ContributorUiModel owner, SubmitOption option) {
		this.owner = owner;
		this.option = option;
	}

	@Override
	public boolean isEnabled() {
		return !owner.isReadOnly() && owner.canCopyAction();
	}

	@Override
	protected void perform() {
		owner.submit(option);
	}
}
