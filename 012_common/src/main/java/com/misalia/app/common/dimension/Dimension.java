package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.definition.DimensionKey;

import java.io.Serializable;

/**
 * A dimension as a dimension's expression editor names it: its key, and whether it is predefined
 * (a predefined dimension is neither renamed nor redefined).
 */
public final class Dimension implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DimensionKey key;

	private final boolean predefined;

	public Dimension(DimensionKey key, boolean predefined) {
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
