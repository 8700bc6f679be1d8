package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ChoiceKind;
import com.misalia.app.core.entity.record.ContributorRecord;

/**
 * Terminates the workflow of the packages ticked that may be terminated.
 */
class SecondKindChoice extends AbstractParticipantSelector {

	SecondKindChoice(ContributorPanelModel owner, ChoiceKind kind) {
		super(owner, kind);
	}

	@Override
	public boolean isSelectable(ContributorRecord entry) {
		return entry.isTerminatePermitted();
	}
}
