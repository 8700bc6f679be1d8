/*
 * A filter used when no choice is made: it is never ready, allows no record, gives no details and
 * shows the localized prompt from ContributorPanelModel.chooseText.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.basis.message.Message;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

class EmptyContributorChoice implements ParticipantFilter {
	@Override
	public List<Message> getDetails(
		final ContributorRecord record
	) {
		return Collections.emptyList();
	}
	@Override
	public boolean isReady() {
		return false;
	}
	@Override
	public boolean isSelectable(
		final ContributorRecord record
	) {
		return false;
	}
	@Override
	public String getText(final Locale locale) {
		return ContributorPanelModel.chooseText.getText(locale);
	}
}
