/*
 * Visits entries by index and stores each value, cast to int[], as the child keys of the struct at
 * that index in the owner's context.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.util.collections.EntryVisitor;

class ArrayVisitor implements EntryVisitor {
	final DimensionXmlHandler owner;

	ArrayVisitor(DimensionXmlHandler aOwner) {
		owner = aOwner;
	}

	@Override
	public boolean visit(int aIndex, Object aValue) {

		owner.context.getStructAt(aIndex).setChildKeys((int[]) aValue);

		return false;
	}

}
