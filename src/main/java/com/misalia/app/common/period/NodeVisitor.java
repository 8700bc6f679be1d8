/*
 * Base visitor whose defaults keep walking and ignore nodes; subclasses override one hook.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.lang.VisitDecision;

public abstract class NodeVisitor {

	VisitDecision visit(RelativePeriod node) {
		return VisitDecision.CONTINUE;
	}

	void visitNode(RelativePeriod node) {
	}

}
