/*
 * A submit-option command fixed to the WITHDRAW page; all its behaviour comes from
 * SubmitOptionCommand.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.api.core.workflow.Page;

/**
 * Withdraws the selected submission.
 */
class ContributorSaveCommand extends SubmitOptionCommand {

	ContributorSaveCommand(ContributorUiModel owner) {
		super(owner, Page.WITHDRAW);
	}
}
