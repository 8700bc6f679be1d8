/*
 * Its constructor only fixes the submit option to Page.RECORD; the rest comes from
 * SubmitOptionCommand.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;

/**
 * Records the selected submission.
 */
class ContributorDeleteCommand extends SubmitOptionCommand {

	ContributorDeleteCommand(ContributorUiModel owner) {
		super(owner, Page.RECORD);
	}
}
