/*
 * Checked signal that an import rejected or failed rows; FormProcessor converts it.
 */
package com.misalia.scripting.language.binding;

class RecalculationException extends Exception
{
	public RecalculationException()
	{
		super();
	}
}
