package com.misalia.app.common.document;

import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Comparator;

/**
 * 割当の順序付けを行うためのコンパレータです。
 *
 * The result is first ordered 
 * by position, then by level, then by dimension.
 *
 */
class DimensionAssignmentComparator
	implements 
	Comparator {

	/**
	 * Same three-key order as DimensionAssignment.compareWith: position, level, dimension. Change
	 * both together.
	 */
	public int compareAssignments(
			final DimensionAssignment m1, 
			final DimensionAssignment m2) {
		
		int val = ArrayUtil.compare(m1.position, m2.position);
		if (val != 0) {
			return val;
		}
    
		val = ArrayUtil.compare(m1.level, m2.level);
		if (val != 0) {
			return val;
		}

		val = ArrayUtil.compare(m1.dimension, m2.dimension);
		if (val != 0) {
			return val;
		}

		return val;
	}

	/**
	 *
	 * @param m1 dimension assignment
	 * @param m2 dimension assignment
	 * @return zero if the two input's order are identical
	 */
	@Override
	public int compare(final Object m1, final Object m2) {
		// Raw-typed entry point; arguments of any other type throw ClassCastException.
		return compareAssignments(
				(DimensionAssignment) m1, 
				(DimensionAssignment) m2);
	}
}
