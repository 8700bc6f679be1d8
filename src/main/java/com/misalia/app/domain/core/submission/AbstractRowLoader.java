package com.misalia.app.domain.core.submission;

import com.misalia.basis.kernel.text.TextSource;

/**
 * Base of the request parsers that read their rows from the request's text source.
 */
abstract class AbstractRowLoader implements RequestParser {

	final TextSource source;

	AbstractRowLoader(final TextSource source) {
		this.source = source;
	}

	/**
	 * No line is this loader's own unless a subclass reads a block of its own.
	 */
	@Override
	public boolean parseLine(final String line, final ResponseWriter2 value) {
		return false;
	}
}
