/*
 * Orders IndexedPeriod values by their index fields through ArrayUtil.compare; the untyped compare
 * casts both arguments, so other types raise ClassCastException.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Comparator;

class PeriodComparator implements Comparator {
	public int compareIndex(IndexedPeriod one, IndexedPeriod other) {
		return ArrayUtil.compare(one.index, other.index);
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareIndex((IndexedPeriod)o1, (IndexedPeriod)o2);
	}
}
