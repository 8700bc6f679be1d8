/*
 * Accepts every integer pair, and conjunction with it simply returns the other predicate.
 */
package com.misalia.app.common.document;

class AlwaysTruePredicate implements BinaryPredicate {
	@Override
	public boolean isTrue(final int first, final int second) {
		return true;
	}

	@Override
	public BinaryPredicate and(final BinaryPredicate other) {
		return other;
	}
}
