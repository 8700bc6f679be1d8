package com.misalia.app.common.dimension;

/**
 * The configuration a dimension is edited under.
 */
public interface DimensionConfig {
}
