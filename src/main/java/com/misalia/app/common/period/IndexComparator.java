package com.misalia.app.common.period;

import com.misalia.basis.label.Label;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders period labels by the index assigned to each. A label without an index throws
 * NullPointerException.
 */
final class IndexComparator implements Comparator<Label> {

	final PeriodStructure owner;
	final Map<Label, IndexedPeriod> indexes;

	IndexComparator(PeriodStructure owner, Map<Label, IndexedPeriod> indexes) {
		this.owner = owner;
		this.indexes = indexes;
	}

	@Override
	public int compare(Label o1, Label o2) {
		return Integer.compare(indexes.get(o1).index, indexes.get(o2).index);
	}
}
