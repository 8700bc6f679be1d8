package com.misalia.app.core.model.domain;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.basis.label.Labeled;

/**
 * A user's authority for a participant, as the authority table's files read and write it.
 */
public interface ParticipantAuth {

	Labeled participant();

	void setParticipant(Labeled participant);

	UserAccountItem userAccount();

	void setUserAccount(UserAccountItem account);

	/** Whether the user is the participant's person in charge. */
	boolean isInCharge();

	void setInCharge(boolean inCharge);

	/** Whether the user is told of the participant's submissions. */
	boolean isToBeNotified();

	void setToBeNotified(boolean toBeNotified);
}
