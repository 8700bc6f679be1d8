package com.misalia.app.common.ledgerindexing;

/**
 * Turns the member ids of a stored key, which leaves out the dense physical dimension, back into
 * the member ids of a whole line.
 */
public interface KeyConverter {

	/**
	 * The member ids of the line whose stored key is memberIds and whose dense dimension member
	 * is denseMemberId.
	 */
	int[] convert(int[] memberIds, int denseMemberId);
}
