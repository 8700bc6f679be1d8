package com.misalia.app.common.spec;

import java.io.Serializable;

/**
 * The state of a document spec at one moment, as its XML text: two states are equal when the
 * spec read the same at both moments. The document-spec editor compares them to tell whether a
 * spec was changed, and sends one with an export.
 */
public final class SpecState implements Serializable, FormRecord {

	private static final long serialVersionUID = 1L;

	private final String text;

	public SpecState(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SpecState && ((SpecState) obj).text.equals(text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
