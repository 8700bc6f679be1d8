package com.misalia.app.domain.core.ledger.line;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerValue;

/**
 * A cursor over the lines of an edition on the server: it is positioned on a
 * ledger path and then fetches the values of the line at given dimension members.
 */

public interface LedgerCursor
{

	/**
	 * Positions the cursor on the lines of the given ledger path.
	 *
	 * @param position the ledger path to read
	 */

	void moveTo(
		LedgerKey position);

	/**
	 * Reads the line at the given dimension members into the passed value.
	 *
	 * @param dimensions the dimension member ids of the line
	 * @param lineValue  the value that receives the line
	 */

	void fetch(
		int[]       dimensions,
		LedgerValue lineValue);

	/**
	 * Returns the state of this cursor; a cursor that reports nothing else is closed.
	 */

	default CursorStatus status()
	{
		return CursorStatus.CLOSED;
	}

}
