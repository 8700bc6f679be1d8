package com.misalia.app.common.environment;

import com.misalia.app.common.dimension.Dimension2;
import com.misalia.basis.model.types.DataKey;

/**
 * The dimensions of an application, found by the key that a selection hands out (a dimension's
 * label).
 */
public interface DimensionRegistry {

	/** The dimension of the key; null when the application has none. */
	Dimension2 get(DataKey key);
}
