package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.ints.IntVisitor;

class ExpandVisitor implements IntVisitor {

	// *** constructors ***

	ExpandVisitor(WeakCacheTranslator owner, DimensionModel dimension, GroupBuilder builder) {
		this.outer = owner;
		this.dimension = dimension;
		this.builder = builder;
	}

	// *** fields ***

	final WeakCacheTranslator outer;
	final DimensionModel dimension;
	final GroupBuilder builder;

	// *** methods ***

	@Override
	public void visit(int number) {
		Member member = dimension.memberAt(number);
		Member parent = member.getParent();
		// Members without a parent contribute nothing.
		if (null == parent) return;
		// A member that is its own parent is not added again.
		if (parent.position() == number) return;
		builder.add(parent);
	}
}
