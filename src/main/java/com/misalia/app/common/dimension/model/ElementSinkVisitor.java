/*
 * Resolves each visited position to the member at that position in the owning builder's dimension
 * and passes it to the sink, in visit order.
 */
package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.intset.IntVisitor;

class ElementSinkVisitor implements IntVisitor {

	// *** constructors ***

	ElementSinkVisitor(GroupBuilder owner, ArrayCallback sink) {
		this.owner = owner;
		this.sink = sink;
	}

	// *** fields ***

	final GroupBuilder owner;
	final ArrayCallback sink;

	// *** methods ***
	@Override
	public void visit(int position) {
		sink.process(owner.dimension.memberAt(position));
	}
}
