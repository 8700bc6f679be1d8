package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;

/**
 * Sends the selected submission back for revision.
 */
class ContributorPrintCommand extends SubmitOptionCommand {

	ContributorPrintCommand(ContributorUiModel owner) {
		super(owner, Page.REVISE);
	}
}
