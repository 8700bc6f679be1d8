/*
 * Node of a constraint tree; matchConstraint applies children before their parent and lets any
 * rejecting child abort the whole subtree.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.lang.VisitDecision;

import java.util.Collection;

abstract class ConstraintNode {

	/**
	 * When descending, the first child that returns false stops the walk, so later siblings and
	 * this node's own constraint are not applied; otherwise this node applies itself only if
	 * accepted, and returns that acceptance.
	 */
	boolean matchConstraint(LedgerVisitor consumer) {
		final VisitDecision flags = getFlags(consumer);
		boolean result;

		if (flags.descend) {
			for (ConstraintNode element : getChildren()) {
				result = element.matchConstraint(consumer);
				if (!result) {
					return false;
				}
			}
		}

		if (flags.accept) {
			applyConstraint(consumer);
		}

		return flags.accept;
	}

	abstract Collection<? extends ConstraintNode> getChildren();

	abstract VisitDecision getFlags(LedgerVisitor consumer);

	abstract void applyConstraint(LedgerVisitor consumer);
}
