/*
 * Holds the message keys DiagnosticMapper formats with; ScriptingModule passes this class to
 * MessageProviders.create for the diagnostic provider.
 */
package com.misalia.scripting.language.parser;

public final class MessageKeys {
	
	static final String
		HEADER = "200",
		LINE_ERROR = "201",
		MISSING_EOF = "210",
		EXTRANEOUS_INPUT = "211",
		MISMATCHED_CHARACTER = "212",
		NO_VIABLE_ALTERNATIVE = "213",
		MISMATCHED_INPUT = "214";
}
