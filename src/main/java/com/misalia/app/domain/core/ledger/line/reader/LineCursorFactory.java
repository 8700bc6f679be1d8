package com.misalia.app.domain.core.ledger.line.reader;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.domain.core.ledger.line.LedgerCursor;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.Set;

/**
 * Creates {@link LedgerCursor}s over the lines of an edition.
 */

public interface LineCursorFactory
	extends LineAccessor
{

	/**
	 * Returns a new cursor which this factory has opened on the specified
	 * session data.
	 *
	 * @param licenseAndEdition the license and edition view data that
	 *                          the cursor will be accessing
	 * @param cursorName the name for the cursor
	 * @param progress the listener to be updated as the operation
	 *                 proceeds
	 * @return a new cursor over the contents of the edition
	 */

	LedgerCursor openCursor(
		Object licenseAndEdition,
		String cursorName,
		ProgressListener progress);

	/**
	 * Loads lines of the edition into the passed array.
	 *
	 * @param buffer the array to load
	 * @param licenseAndEdition the license and edition view data identifying
	 *                          the lines that are to be processed
	 * @param linePosition the line position at which to start
	 * @param calculateAmounts whether amount data is required for the lines
	 * @param filter the keys to filter on
	 * @param editionOrdinal the edition ordinal
	 * @param acquiredLineCount the number of lines acquired
	 */

	void loadBatch(
		Object[] buffer,
		Object licenseAndEdition,
		int linePosition,
		boolean calculateAmounts,
		Set<KeyValuePair<EditionScope, EditionRole>> filter,
		int editionOrdinal,
		int acquiredLineCount);

	/**
	 * Take the specified line and store it to the edition.
	 *
	 * @param licenseAndEdition the license and edition view data that the
	 *                          cursor will be accessing
	 * @param lineToStore       the line to be stored in the edition
	 */

	void storeLine(
		Object    licenseAndEdition,
		EditionScope lineToStore);

}
