package com.misalia.app.common.dimension;

import com.misalia.basis.label.Label;

/**
 * The attributes of a dimension's members that the definition document reads by label.
 */
public final class DimensionAttributes {

	/** The dimension that a member refers to: the change table (a change dimension) of an account member. */
	public static final Label REFERENCED_DIMENSION = DimensionUtil.chgTab;

	private DimensionAttributes() {
	}
}
