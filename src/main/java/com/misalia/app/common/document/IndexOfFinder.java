/*
 * Counts the column-row items an axis visit reaches before a given item, matched by identity, and
 * stops the visit at that item.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

/**
 * To compute index of an element condition.
 */
final class IndexOfFinder extends AbstractTypeVisitor {

    /**
     * internal counter.
     */
    int count;

    EditableColumnRowSpec target;

    final Axis axis;

    IndexOfFinder(final Axis axis, EditableColumnRowSpec target) {
	this.count = 0;
	this.axis = axis;
	this.target = target;
    }

    @Override
    VisitDecision visitColumnRow(EditableColumnRowSpec item) {
	// If the target is visited third, count ends at 2. If it is never met, every visited item is
	// counted.
	if (item == this.target) {
	    return VisitDecision.STOP;
	}

	count++;
	return VisitDecision.CONTINUE;
    }

}
