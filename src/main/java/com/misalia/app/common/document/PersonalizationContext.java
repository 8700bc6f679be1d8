/*
 * Carries the participant that a document is built for, both as a label and as a participant id,
 * in a serializable value.
 */
package com.misalia.app.common.document;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * The participant that a document is built for.
 */
public final class PersonalizationContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label participant;

	private final ParticipantId participantCode;

	/**
	 * Neither argument is checked for null, and both fields stay fixed after construction.
	 */
	public PersonalizationContext(final Label participant, final ParticipantId participantCode) {
		this.participant = participant;
		this.participantCode = participantCode;
	}

	public Label getParticipant() {
		return participant;
	}

	public ParticipantId getParticipantCode() {
		return participantCode;
	}
}
