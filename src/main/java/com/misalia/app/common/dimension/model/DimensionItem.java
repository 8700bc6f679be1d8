package com.misalia.app.common.dimension.model;

/**
 * One dimension of a frame.
 */
public interface DimensionItem {
}
