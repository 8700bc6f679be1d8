package com.misalia.app.common.participant;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * A participant, known by its code (its label).
 */
public final class ParticipantInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label label;

	private ParticipantInfo(Label label) {
		this.label = label;
	}

	/** The participant of the code; a null code gives a participant without a label. */
	public static ParticipantInfo valueOf(String code) {
		return new ParticipantInfo(code == null ? null : Label.of(code));
	}
}
