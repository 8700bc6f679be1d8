package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ChoiceKind;
import com.misalia.app.core.entity.record.ContributorRecord;

/**
 * Cancels the submission of the packages ticked that may be cancelled.
 */
class FourthKindChoice extends AbstractParticipantSelector {

	FourthKindChoice(ContributorPanelModel owner, ChoiceKind kind) {
		super(owner, kind);
	}

	@Override
	public boolean isSelectable(ContributorRecord entry) {
		return entry.isCancelPermitted();
	}
}
