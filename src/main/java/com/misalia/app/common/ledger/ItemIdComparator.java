/*
 * Orders Item objects by passing their ids to ArrayUtil.compare; the untyped compare casts both
 * arguments to Item, so any other object throws ClassCastException.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Comparator;

/**
 * Compares two items by id.
 */
class ItemIdComparator implements Comparator {
	public int compareById(Item t1, Item t2) {
		return ArrayUtil.compare(t1.getId(), t2.getId());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareById((Item) o1, (Item) o2);
	}
}
