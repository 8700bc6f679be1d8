package com.misalia.app.common.dimension.meta;

import com.misalia.app.common.dimension.definition.DimensionFormat;

/**
 * What a dimension's issues are looked for under: the format its members are written in.
 */
public final class MetricQuery {

	private final DimensionFormat format;

	private MetricQuery(DimensionFormat format) {
		this.format = format;
	}

	/** The query for the issues under the given format. */
	public static MetricQuery of(DimensionFormat format) {
		return new MetricQuery(format);
	}

	public DimensionFormat getFormat() {
		return format;
	}
}
