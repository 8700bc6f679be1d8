/*
 * Visitor that appends each visited node's own validate() messages to the caller's list and always
 * lets the walk continue.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.lang.VisitDecision;

import java.util.List;

class ChildCollector extends NodeVisitor {

	final PeriodTable owner;
	final List sink;

	ChildCollector(PeriodTable owner, List sink) {
		super();
		this.owner = owner;
		this.sink = sink;
	}

	@Override
	VisitDecision visit(RelativePeriod node) {
		sink.addAll(node.validate());
		return VisitDecision.CONTINUE;
	}

}
