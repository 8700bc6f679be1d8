/*
 * Finds the first visited column-row item whose getLevel value equals the index and stops the
 * visit there. found stays null when no item matches.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

/**
 * Finds the item with a given index.
 */
final class ItemFinder extends AbstractTypeVisitor {
    EditableColumnRowSpec found;
    final int index;
    final Axis axis;

    ItemFinder(final Axis axis, final int index) {

	this.axis = axis;
	this.index = index;
    }

    @Override
    VisitDecision visitColumnRow(EditableColumnRowSpec item) {
	if (item.getLevel() == this.index) {
	    this.found = item;
	    return VisitDecision.STOP;
	}

	return VisitDecision.CONTINUE;
    }

}
