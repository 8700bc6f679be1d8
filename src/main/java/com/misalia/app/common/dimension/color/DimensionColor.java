package com.misalia.app.common.dimension.color;

/**
 * Colour given to one dimension.
 */
public interface DimensionColor {
}
