package com.misalia.app.common.dimension.definition;

/**
 * The format that a dimension's members are written in, as a dimension source gives it and as a
 * dimension's issues are looked for under it
 * ({@link com.misalia.app.common.dimension.meta.MetricQuery}).
 */
public interface DimensionFormat {
}
