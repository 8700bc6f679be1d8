package com.misalia.app.common.dimension.model;


/**
 * Chooses the members of one dimension, such as the members that an expression names.
 */
public interface MemberSetSelector {

	MemberSet select(Dimension2 dimension, DimensionResolver dimensionResolver);
}
