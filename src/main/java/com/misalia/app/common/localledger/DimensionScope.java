package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.DimensionSet;

/**
 * The expression context of one dimension whose member list is evaluated: the dimension itself,
 * and the others looked up by label in the dimension set.
 */
public class DimensionScope extends LedgerExpressionContext {

	public DimensionScope(DimensionSet dimensions, DimensionDefinition dimension) {
		super(resolverOf(dimensions), (Dimension2) dimension);
	}

	/** Looks the dimensions up in the set (none in none); one that is no ledger dimension is not found. */
	public static DimensionResolver resolverOf(DimensionSet dimensions) {
		return label -> {
			DimensionDefinition found = dimensions == null ? null : dimensions.find(label);
			return found instanceof Dimension2 ? (Dimension2) found : null;
		};
	}
}
