/*
 * Resolves each visited number against the owning member set's dimension and hands the resulting
 * member to the sink, one call per visit.
 */
package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.intset.IntVisitor;

class ItemSinkVisitor implements IntVisitor {

	// *** constructors ***

	ItemSinkVisitor(DimensionMemberSet owner, ArrayCallback sink) {
		this.owner = owner;
		this.sink = sink;
	}

	// *** fields ***

	final DimensionMemberSet owner;
	final ArrayCallback sink;

	// *** methods ***

	@Override
	public void visit(int number) {
		sink.process(owner.dimension.memberAt(number));
	}
}
