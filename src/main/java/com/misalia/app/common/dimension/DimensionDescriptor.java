package com.misalia.app.common.dimension;

import java.io.Serializable;

/**
 * A kind of dimension that an application's dimension definitions may have, as a client lists
 * the kinds.
 */
public final class DimensionDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DimensionType2 type;

	DimensionDescriptor(DimensionType2 type) {
		this.type = type;
	}
}
