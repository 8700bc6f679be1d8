package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * The participant that a document is built for.
 */
public final class PersonalizationContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label participant;

	public PersonalizationContext(final Label participant) {
		this.participant = participant;
	}

	public Label getParticipant() {
		return participant;
	}
}
