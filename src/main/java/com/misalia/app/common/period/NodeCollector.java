/*
 * Visitor that gathers nodes as visitNode receives them, for PeriodTable.collectAllNodes to return
 * read-only.
 */
package com.misalia.app.common.period;

import java.util.ArrayList;
import java.util.List;

final class NodeCollector extends NodeVisitor {

	final PeriodTable owner;
	final List<RelativePeriod> nodes = new ArrayList<RelativePeriod>();

	NodeCollector(PeriodTable owner) {
		super();
		this.owner = owner;
	}

	@Override
	void visitNode(RelativePeriod node) {
		nodes.add(node);
	}

}
