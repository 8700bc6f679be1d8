package com.misalia.app.common.assign;

/**
 * Receives the keys that a key table assigns to a batch of member-id tuples.
 */
public interface KeyAssigner {

	/**
	 * The tuple at position index of the batch has the key.
	 */
	void assign(int index, int key);
}
