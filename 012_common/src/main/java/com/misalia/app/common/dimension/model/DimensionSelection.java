package com.misalia.app.common.dimension.model;

import java.io.Serializable;

/**
 * The members chosen of each dimension, as a package or a view selects them ({@link DimensionTree}).
 */
public interface DimensionSelection extends Serializable {
}
