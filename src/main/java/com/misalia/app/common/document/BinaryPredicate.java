package com.misalia.app.common.document;

/**
 * A binary predicate represents a boolean expression applicable on two integers (x, y).
 */
interface BinaryPredicate {
	boolean isTrue(final int x, final int y);

	/**
	 * Neutral start for and-chains: AlwaysTruePredicate.and returns the other predicate itself.
	 */
	BinaryPredicate ALWAYS_TRUE = new AlwaysTruePredicate();

	/**
	 * Short-circuits: other is not evaluated for a pair where this predicate is false.
	 */
	default BinaryPredicate and(final BinaryPredicate other) {
		return (first, second) -> isTrue(first, second) && other.isTrue(first, second);
	}
}
