package com.misalia.app.common.period;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.Map;

/**
 * Numbers the periods in tree order, each parent before its children, with the entry that the
 * structure holds for each label. Only the order is kept, so the depth is left at -1.
 */
final class IndexAssigner extends NodeVisitor {

	final PeriodStructure owner;
	final Map<Label, IndexedPeriod> indexes;
	private int next;

	IndexAssigner(PeriodStructure owner, Map<Label, IndexedPeriod> indexes) {
		super();
		this.owner = owner;
		this.indexes = indexes;
	}

	@Override
	VisitDecision visit(RelativePeriod node) {
		Label label = node.label();
		indexes.put(label, new IndexedPeriod(next++, owner.viewOf(label), -1));
		return VisitDecision.CONTINUE;
	}

}
