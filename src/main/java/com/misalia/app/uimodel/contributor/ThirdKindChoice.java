package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ChoiceKind;
import com.misalia.app.core.entity.record.ContributorRecord;

/**
 * Returns the packages ticked that may be returned to their submitters.
 */
class ThirdKindChoice extends AbstractParticipantSelector {

	ThirdKindChoice(ContributorPanelModel owner, ChoiceKind kind) {
		super(owner, kind);
	}

	@Override
	public boolean isSelectable(ContributorRecord entry) {
		return entry.isReturnPermitted();
	}
}
