/*
 * Base of the participant choices that work on contributor records. The text shown comes from the
 * wrapped ParticipantAction. isReady asks the owner's listener to start an edit for that action
 * and keeps the edit key the listener then reports. getDetails runs a ParticipantDetailsQuery with
 * that key, the entry's ledger, the owner's current set and user, and isAllowed, and returns the
 * query's messages. Until isReady has succeeded once, getDetails sends a null key.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.model.entity.contribution.ParticipantAction;
import com.misalia.app.model.entity.contribution.RecordLedger;
import com.misalia.app.service.command.contribution.ParticipantDetailsQuery;
import com.misalia.basis.message.Message;

import java.util.List;
import java.util.Locale;

abstract class AbstractParticipantSelector implements ParticipantFilter {
	
	private final ParticipantAction participant;
	
	private String editKey;
	
	final ContributorPanelModel owner;
	
	AbstractParticipantSelector(ContributorPanelModel owner, ParticipantAction participant) {
		this.owner = owner;
		this.participant = participant;
	}
	
	@Override
	public final String getText(Locale locale) {
		return participant.getText(locale);
	}
	
	@Override
	public boolean isReady() {
		
		// The last two arguments of the edit request are passed as null.
		boolean isReady = owner.listener.requestEdit(participant, participant.getType(), null, null);
		
		// The key is read only after a successful request, so a refused request leaves the key
		// from an earlier success in place.
		if (isReady) editKey = owner.listener.getEditKey();
		
		return isReady;
		
	}
	
	@Override
	public final List<Message> getDetails(ContributorRecord entry) {
		
		RecordLedger ledger = entry.getLedger();
		
		ParticipantDetailsQuery command = new ParticipantDetailsQuery(
			owner.appContext,
			participant, ledger,
			owner.getCurrentSet(),
			owner.session.getCurrentUser(),
			editKey,
			isAllowed());
		
		return owner.session.execute(command).getMessages();
		
	}
	
	/**
	 * Passed into every details query; here it is false, and subclasses can override it to send
	 * true.
	 */
	public boolean isAllowed() {
		return false;
	}
	
}
