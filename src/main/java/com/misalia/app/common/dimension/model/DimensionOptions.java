package com.misalia.app.common.dimension.model;

/**
 * The kind of a dimension as far as the calculation cares: whether its members add up over time
 * and whether values flow from one member to the next.
 */
public interface DimensionOptions {

	boolean isSummable();

	boolean isFlowable();
}
