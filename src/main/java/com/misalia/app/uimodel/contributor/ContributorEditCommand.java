package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;

/**
 * Returns the selected submission to its submitter.
 */
class ContributorEditCommand extends SubmitOptionCommand {

	ContributorEditCommand(ContributorUiModel owner) {
		super(owner, Page.RETURN);
	}
}
