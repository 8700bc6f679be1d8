package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.util.intset.AbstractIntSet;
import com.misalia.basis.util.intset.IntSet;

/**
 * How a {@link LedgerKeyIndex} narrows its key set by one dimension's member set. OPTIMIZED takes
 * the approach that the index picks for the dimension's selectivity; every other constant applies
 * its own approach to all dimensions.
 */
enum KeySearchMode {

	OPTIMIZED,
	/** Keys of a single member, intersected with the current set. */
	INTERSECTION,
	/** Union of the keys of every member (cached), intersected with the current set. */
	UNION_INTERSECTION,
	/** Removes the keys of every member outside the set. */
	EXCLUSION,
	/** Checks the member of each current key one by one. */
	SEQUENTIAL_CHECK;

	/**
	 * Narrows keys (null for all keys) by the member set of dimension dim.
	 */
	IntSet reduce(LedgerKeyIndex index, KeySearchMode approach, int dim, Dimension2 dimension,
			AbstractIntSet memberSet, IntSet keys, DimensionMapCache cache) {
		KeySearchMode effective = this == OPTIMIZED ? approach : this;
		switch (effective) {
		case INTERSECTION:
			return memberSet.size() == 1 ? index.intersect(dim, memberSet, keys)
					: index.intersectCached(dim, memberSet, keys, cache);
		case UNION_INTERSECTION:
			return index.intersectCached(dim, memberSet, keys, cache);
		case EXCLUSION:
			return index.unionWith(dim, dimension, memberSet, keys);
		default:
			return index.filterBy(dim, memberSet, keys);
		}
	}
}
