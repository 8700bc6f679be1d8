package com.misalia.app.common.dimension.model;


import com.misalia.basis.util.intset.IntVisitor;

/**
 * Tells whether any visited member matches the entry key and value, or with negation, whether
 * any of them does not match.
 */
class AnyMatchVisitor implements IntVisitor {

	AnyMatchVisitor(DimensionMemberBase owner, Dimension2 dimension, boolean negation,
			String entryKey, String entryValue) {
		this.owner = owner;
		this.dimension = dimension;
		this.negation = negation;
		this.matcher = new LabelMatcher(entryKey, entryValue);
	}

	final DimensionMemberBase owner;
	final Dimension2 dimension;
	final boolean negation;
	final LabelMatcher matcher;
	boolean matched = false;

	@Override
	public void visit(int number) {
		if (!matched && matcher.matches(dimension.memberAt(number)) != negation) {
			matched = true;
		}
	}
}
