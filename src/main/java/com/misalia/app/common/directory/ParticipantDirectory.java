package com.misalia.app.common.directory;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * A participant as a client's directory refers to it: by its label, which the application maps to
 * one of its participants.
 */
public final class ParticipantDirectory implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label participant;

	public ParticipantDirectory(final Label participant) {
		this.participant = participant;
	}

	public Label getParticipant() {
		return participant;
	}

	@Override
	public String toString() {
		return String.valueOf(participant);
	}
}
