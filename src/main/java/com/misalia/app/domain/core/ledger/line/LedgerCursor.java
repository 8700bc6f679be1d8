package com.misalia.app.domain.core.ledger.line;

import com.misalia.app.common.localledger.LedgerCellSink;

/**
 * A cursor that writes lines into an edition on the server: it is positioned on a ledger path
 * (registerTag) and then takes the values of the lines at given dimension members (visitCell);
 * its transaction stores what it took as a new generation of the edition.
 */

public interface LedgerCursor
	extends LedgerCellSink
{

	/**
	 * Returns the state of this cursor; a cursor that reports nothing else is closed.
	 */

	default CursorStatus status()
	{
		return CursorStatus.CLOSED;
	}

}
