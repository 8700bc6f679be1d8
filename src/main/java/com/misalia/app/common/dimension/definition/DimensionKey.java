package com.misalia.app.common.dimension.definition;

/**
 * The key of a dimension, as a dimension source gives it for the dimension it reads and writes and
 * as a {@link com.misalia.app.common.dimension.Dimension} is built on it.
 */
public interface DimensionKey {
}
