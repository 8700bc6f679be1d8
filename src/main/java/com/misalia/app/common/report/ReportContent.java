package com.misalia.app.common.report;

import java.io.Serializable;

/**
 * The content of a rendered report: the document as text, as it is sent back to a client.
 */
public final class ReportContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;

	private ReportContent(final String text) {
		this.text = text;
	}

	/**
	 * @return the content of the text; null for null
	 */
	public static ReportContent fromText(final String text) {
		return text == null ? null : new ReportContent(text);
	}

	public String toText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
