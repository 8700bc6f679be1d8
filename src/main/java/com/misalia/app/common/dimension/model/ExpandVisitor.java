/*
 * Adds the parent of each visited member position to the builder, using the dimension given at
 * construction to resolve positions.
 */
package com.misalia.app.common.dimension.model;


import com.misalia.basis.util.intset.IntVisitor;

class ExpandVisitor implements IntVisitor {

	// *** constructors ***

	ExpandVisitor(WeakCacheTranslator owner, Dimension2 dimension, GroupBuilder builder) {
		this.outer = owner;
		this.dimension = dimension;
		this.builder = builder;
	}

	// *** fields ***

	final WeakCacheTranslator outer;
	final Dimension2 dimension;
	final GroupBuilder builder;

	// *** methods ***

	@Override
	public void visit(int number) {
		Member member = dimension.memberAt(number);
		Member parent = member.getParent();
		// Members without a parent, and members whose parent is themselves, add nothing. This
		// keeps the result free of self-references.
		if (null == parent) return;
		if (parent.position() == number) return;
		builder.add(parent);
	}
}
