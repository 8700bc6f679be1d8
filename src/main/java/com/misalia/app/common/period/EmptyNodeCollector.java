/*
 * Visitor that records the nodes of a period tree that have no children, for
 * PeriodTable.collectEmptyNodes to return read-only.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.lang.VisitDecision;

import java.util.ArrayList;
import java.util.List;

final class EmptyNodeCollector extends NodeVisitor {

	final PeriodTable owner;
	final List<RelativePeriod> emptyNodes = new ArrayList<RelativePeriod>();

	EmptyNodeCollector(PeriodTable owner) {
		super();
		this.owner = owner;
	}

	@Override
	VisitDecision visit(RelativePeriod node) {
		// A childless node is recorded and the walk skips below it; any other node lets the walk
		// go on.
		if (node.getChildren().size() == 0) {
			emptyNodes.add(node);
			return VisitDecision.SKIP_CHILDREN;
		}
		return VisitDecision.CONTINUE;
	}

}
