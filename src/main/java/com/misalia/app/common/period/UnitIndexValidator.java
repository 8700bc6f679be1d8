/*
 * Visitor that checks that each leaf of the period tree reports depth units.size() - 1 and adds
 * error 012 for each leaf that does not. With three units, leaves must report depth 2.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.lang.VisitDecision;

import java.util.List;

class UnitIndexValidator extends NodeVisitor {

	final PeriodTable owner;
	final List messages;
	int expectedIndex;

	UnitIndexValidator(PeriodTable owner, List messages) {
		super();
		this.owner = owner;
		this.messages = messages;
		this.expectedIndex = owner.getUnits().size() - 1;
	}

	@Override
	VisitDecision visit(RelativePeriod node) {
		if (node.getChildren().isEmpty()) {
			if (node.depth() != expectedIndex) {
				messages.add(
					Messages.logger.error(
						"012",
						new Object[]{node}
					)
				);
			}
		}
		return VisitDecision.CONTINUE;
	}

}
