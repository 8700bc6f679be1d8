/*
 * Visitor that looks for the first node whose label equals the target by ArrayUtil.isEqual, then
 * stops the walk.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.VisitDecision;

final class LabelFinder extends NodeVisitor {

	final PeriodTable owner;
	final Label target;
	/**
	 * Stays null when no node matches.
	 */
	RelativePeriod found;

	LabelFinder(PeriodTable owner, Label target) {
		super();
		this.owner = owner;
		this.target = target;
	}

	@Override
	VisitDecision visit(RelativePeriod node) {
		if (ArrayUtil.isEqual(node.label(), target)) {
			found = node;
			return VisitDecision.STOP;
		}
		return VisitDecision.CONTINUE;
	}

}
