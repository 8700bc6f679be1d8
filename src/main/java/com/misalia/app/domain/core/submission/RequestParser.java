package com.misalia.app.domain.core.submission;

/**
 * Builds the processor of one request and feeds it the request's parameter lines.
 */
interface RequestParser {

	ResponseWriter2 createParser();

	/**
	 * Applies one parameter line to the processor; false when the line is not one of this
	 * parser's own.
	 */
	boolean parseLine(String line, ResponseWriter2 value);
}
