package com.misalia.app.domain.core.ledger.line.reader;

/**
 * Gives access to the lines of an edition identified by opaque session data.
 */

public interface LineAccessor {

	/**
	 * Returns the number of edition lines associated with the specified
	 * session data.
	 *
	 * @param licenseAndEdition the session data to access
	 */

	int countLines(
		Object licenseAndEdition);

	/**
	 * Releases the passed session data.
	 *
	 * @param licenseAndEdition the session data to release
	 */

	void release(
		Object licenseAndEdition);

}
