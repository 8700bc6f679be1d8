/*
 * Message keys for script errors, formatted by ResultFactory into ScriptResult exceptions.
 */
package com.misalia.scripting.language.error;

public final class ErrorCodes
{
	public static final String INVALID_INPUT = "001";

	public static final String DUPLICATE_NAME = "010";

	public static final String UNKNOWN_FIELD = "020";

	public static final String UNKNOWN_FORM = "021";

	public static final String UNKNOWN_DIMENSION = "022";

	public static final String MISSING_VALUE = "023";

	public static final String UNKNOWN_VARIABLE = "024";

	public static final String UNSUPPORTED_OPERATION = "025";

	public static final String UNKNOWN_SCOPE = "026";

	/**
	 * Used through plainMessage, so its message takes no arguments.
	 */
	public static final String GENERIC_FAILURE = "100";
}
