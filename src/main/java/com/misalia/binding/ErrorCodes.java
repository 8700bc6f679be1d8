/*
 * Message codes the jobs format into errors for missing documents, missing scripts and invalid
 * scripts.
 */
package com.misalia.binding;

public final class ErrorCodes
{
	public static final String CODE_DOCUMENT_MISSING = "010";

	public static final String CODE_SCRIPT_MISSING = "020";

	public static final String CODE_SCRIPT_INVALID = "021";
}
