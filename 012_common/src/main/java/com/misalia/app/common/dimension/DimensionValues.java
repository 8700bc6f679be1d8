package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.Dimension;

import java.io.Serializable;

/**
 * The values that a dimension offers to a selection: the dimension, and whether every member type
 * counts (otherwise only the primary and secondary members do). A dimension definition command
 * carries it from the client.
 */
public final class DimensionValues implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Dimension dimension;

	private final boolean allowAll;

	public DimensionValues(Dimension dimension, boolean allowAll) {
		this.dimension = dimension;
		this.allowAll = allowAll;
	}
}
