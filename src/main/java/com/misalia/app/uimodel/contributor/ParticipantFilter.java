package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * Rules for ticking records in ParticipantGridModel, plus per-record messages.
 */
interface ParticipantFilter extends Localizable {
	
	public boolean isSelectable(ContributorRecord entry);
	public List<Message> getDetails(ContributorRecord entry);
	
	public boolean isReady();

	/** The choice as a row of the choices holds it: the choice itself. */
	default ParticipantFilter value() {
		return this;
	}

	/** The action that the choice applies to the records ticked; null for none. */
	default com.misalia.app.model.entity.contribution.ParticipantAction getAction() {
		return null;
	}
}
