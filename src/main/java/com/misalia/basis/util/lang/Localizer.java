package com.misalia.basis.util.lang;

import java.io.Serializable;

/**
 * Keeps the text that the locale-tagged names of a structure were read from, so that a copy
 * restored from its serialized form carries the same text.
 */
public final class Localizer implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String source;

	private Localizer(String source) {
		this.source = source;
	}

	public static Localizer of(String source) {
		return new Localizer(source);
	}

	public String getSource() {
		return source;
	}
}
