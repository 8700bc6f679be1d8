package com.misalia.app.common.dimension;

import java.io.Serializable;

/**
 * The values that a new dimension allows its members to take: all of them, or only those of its
 * own members ({@link DimensionValues} over the dimension, once it stands).
 */
public final class DimensionValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean allowAll;

	public DimensionValue(boolean allowAll) {
		this.allowAll = allowAll;
	}

	/** The values of a new dimension while none are chosen: all of them. */
	public static DimensionValue createDefault() {
		return new DimensionValue(true);
	}

	public boolean isAllowAll() {
		return allowAll;
	}
}
