package com.misalia.app.common.tree;

import com.misalia.app.common.dimension.model.DimensionOrdering;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds {@link DimensionTree}s.
 */
public final class DimensionTrees {

	private DimensionTrees() {
	}

	/**
	 * A tree of the given dimensions, each fixed to the member at the same index.
	 */
	public static DimensionTree fromLabels(final Label[] dimensions, final Label[] members) {
		if (dimensions.length != members.length) {
			throw new IllegalArgumentException("Dimensions and members differ in number.");
		}
		final Map<Label, List<Label>> result = new LinkedHashMap<Label, List<Label>>();
		for (int index = 0; index < dimensions.length; index++) {
			result.put(dimensions[index], Collections.singletonList(members[index]));
		}
		return new DimensionTree(result);
	}

	/**
	 * A tree of the given dimensions, each with all its members in the ordering's order.
	 */
	public static DimensionTree create(final Label[] dimensions, final DimensionOrdering ordering) {
		final Map<Label, List<Label>> result = new LinkedHashMap<Label, List<Label>>();
		for (final Label dimension : dimensions) {
			result.put(dimension, ordering.getMembers(dimension));
		}
		return new DimensionTree(result);
	}
}
