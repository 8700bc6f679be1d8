/*
 * Message keys for progress and error output, formatted through a MessageSource by FormProcessor
 * and ScriptHandler.
 */
package com.misalia.scripting.language.binding;

public final class ExecutionLogCodes
{
	/**
	 * Each QUEUED/DONE and START/END pair brackets one blocking submit.
	 */
	public static final String LOG_CALCULATION_QUEUED = "030";

	public static final String LOG_CALCULATION_DONE = "031";

	public static final String LOG_PROCESS_START = "032";

	public static final String LOG_PROCESS_END = "033";

	public static final String LOG_FILE_CALCULATION_QUEUED = "034";

	public static final String LOG_FILE_CALCULATION_DONE = "035";

	public static final String LOG_FORM_START = "036";

	public static final String LOG_FORM_END = "037";

	public static final String GENERIC_ERROR = "100";
}
