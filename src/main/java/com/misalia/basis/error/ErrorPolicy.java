package com.misalia.basis.error;

/**
 * How an import treats a row that fails.
 */
public enum ErrorPolicy
{
	/**
	 * The row is counted as failed and the import goes on.
	 */
	DEFAULT
}
