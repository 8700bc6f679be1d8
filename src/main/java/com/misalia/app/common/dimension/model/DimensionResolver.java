package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

/**
 * Finds the dimensions that a member list, a tuple or an expression names by label.
 */
public interface DimensionResolver {

	/** The dimension with the label, or null. */
	Dimension2 resolve(Label label);
}
