package com.misalia.app.common.period;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Groups the labels of the periods by the label of their period unit, each group in tree order
 * from left to right.
 */
final class ChildGrouper extends NodeVisitor {

	final Map<Label, List<Label>> childLabels;
	final Map<Label, IndexedPeriod> depthByPeriod;

	ChildGrouper(Map<Label, List<Label>> childLabels, Map<Label, IndexedPeriod> depthByPeriod) {
		super();
		this.childLabels = childLabels;
		this.depthByPeriod = depthByPeriod;
	}

	@Override
	VisitDecision visit(RelativePeriod node) {
		Label unit = node.getPeriodUnitLabel();
		List<Label> labels = childLabels.get(unit);
		if (labels == null) {
			labels = new ArrayList<Label>();
			childLabels.put(unit, labels);
		}
		labels.add(node.label());
		return VisitDecision.CONTINUE;
	}

}
