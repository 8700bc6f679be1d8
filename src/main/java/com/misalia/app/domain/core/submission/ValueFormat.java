package com.misalia.app.domain.core.submission;

/**
 * The format of one value in the spreadsheet link's line protocol. A response entry is the style
 * char, the format's marker, a code char, then the value; a request value line starts with the
 * marker. The code 'C' marks a value that carries detail and is written encoded, so that line
 * breaks inside it do not end the entry.
 */
enum ValueFormat {
	NUMERIC('N'),
	TEXTUAL('T');

	private final char marker;

	ValueFormat(final char marker) {
		this.marker = marker;
	}

	char marker() {
		return marker;
	}

	/**
	 * 'C' for an entry with detail (its value is encoded), '-' otherwise.
	 */
	char codeFor(final boolean hasDetail) {
		return hasDetail ? 'C' : '-';
	}

	/**
	 * Escapes backslashes and line breaks, so the value stays on one protocol line.
	 */
	String encode(final String value) {
		final StringBuilder sb = new StringBuilder(value.length());
		for (final char c : value.toCharArray()) {
			switch (c) {
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The format whose marker is the given char; an unknown marker is refused.
	 */
	static ValueFormat fromCode(final char code) {
		for (final ValueFormat f : values()) {
			if (f.marker == code) {
				return f;
			}
		}
		throw new IllegalArgumentException("Unknown value format: " + code);
	}
}
