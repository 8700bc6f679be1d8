package com.misalia.app.common.dimension.view;

/**
 * A view of the dimensions that a document is rendered with.
 */
public interface DimensionView {
}
