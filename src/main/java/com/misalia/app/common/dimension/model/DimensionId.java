package com.misalia.app.common.dimension.model;

/**
 * Identifies one dimension of a process definition.
 */
public interface DimensionId {
}
