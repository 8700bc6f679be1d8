package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.definition.DimensionFormat;
import com.misalia.app.common.dimension.definition.DimensionKey;

/**
 * What the settings of a dimension are validated for: the format that the dimension is written in
 * and the key of the dimension.
 */
public final class ValidationContext {

	private final DimensionFormat format;

	private final DimensionKey dimensionKey;

	public ValidationContext(DimensionFormat format, DimensionKey dimensionKey) {
		this.format = format;
		this.dimensionKey = dimensionKey;
	}

	public DimensionFormat getFormat() {
		return format;
	}

	public DimensionKey getDimensionKey() {
		return dimensionKey;
	}
}
