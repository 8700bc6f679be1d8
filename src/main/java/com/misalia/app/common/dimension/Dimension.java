package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.definition.DimensionKey;

/**
 * A dimension as a dimension's expression editor refers to it: its key, and whether it is predefined
 * (a predefined dimension is neither renamed nor redefined). Where the key is a ledger dimension, it
 * is the tree of its members, without the user-defined ones, that the peg-member picker shows.
 */
public final class Dimension extends DimensionModel {

	private final DimensionKey key;

	private final boolean predefined;

	public Dimension(DimensionKey key, boolean predefined) {
		super(key instanceof com.misalia.app.common.dimension.model.Dimension2
				? (com.misalia.app.common.dimension.model.Dimension2) key : null, false);
		this.key = key;
		this.predefined = predefined;
	}

	public DimensionKey getKey() {
		return key;
	}

	public boolean isPredefined() {
		return predefined;
	}
}
