package com.misalia.app.common.order;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionOrdering;
import com.misalia.app.common.structure.DimensionSet;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.List;

/**
 * The member order of an application's dimensions: each dimension's members in the order its
 * definition holds them.
 */
public final class OrderTable implements DimensionOrdering {

	private final DimensionSet dimensions;

	public OrderTable(final DimensionSet dimensions) {
		this.dimensions = dimensions;
	}

	@Override
	public List<Label> getMembers(final Label dimension) {
		final Dimension2 definition = dimensions.resolve(dimension);
		if (definition == null) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(definition.getLabels());
	}
}
