package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ChoiceKind;
import com.misalia.app.core.entity.record.ContributorRecord;

/**
 * Starts the workflow of the packages ticked that may be started.
 */
class FirstKindChoice extends AbstractParticipantSelector {

	FirstKindChoice(ContributorPanelModel owner, ChoiceKind kind) {
		super(owner, kind);
	}

	@Override
	public boolean isSelectable(ContributorRecord entry) {
		return entry.isStartPermitted();
	}
}
