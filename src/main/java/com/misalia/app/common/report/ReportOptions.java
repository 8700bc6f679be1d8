package com.misalia.app.common.report;

import java.io.Serializable;
import java.util.Locale;

/**
 * How a report is rendered: the locale that its values are formatted in.
 */
public final class ReportOptions implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Locale locale;

	public ReportOptions(final Locale locale) {
		this.locale = locale;
	}

	/**
	 * @return the locale of the report; null for the server's default
	 */
	public Locale getLocale() {
		return locale;
	}
}
