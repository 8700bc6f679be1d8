package com.misalia.app.common.dimension;

/**
 * The source of the dimensions of a frame.
 */
public interface DimensionSource {
}
