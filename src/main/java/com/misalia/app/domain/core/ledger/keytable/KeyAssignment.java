/*
 * Pairs a position with its assigned key; NULL marks the end of a stream of assignments.
 */
package com.misalia.app.domain.core.ledger.keytable;

record KeyAssignment(int index, int key) {

	static final KeyAssignment NULL = new KeyAssignment(Integer.MIN_VALUE, Integer.MIN_VALUE);

}
