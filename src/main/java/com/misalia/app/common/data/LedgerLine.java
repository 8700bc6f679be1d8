package com.misalia.app.common.data;

/**
 * A stored ledger line, known by the member ids of its dimensions.
 */
public interface LedgerLine {

	/** The member id of each dimension of the line, in the ledger's dimension order. */
	int[] getMemberKey();
}
