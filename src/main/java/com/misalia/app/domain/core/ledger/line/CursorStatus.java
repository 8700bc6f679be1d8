package com.misalia.app.domain.core.ledger.line;

/**
 * The state of a {@link LedgerCursor}: whether it has been opened on its lines yet.
 */

public enum CursorStatus
{

	/**
	 * Not yet positioned; no lines have been opened.
	 */
	CLOSED,

	/**
	 * Positioned on a ledger path and able to fetch lines.
	 */
	OPEN

}
