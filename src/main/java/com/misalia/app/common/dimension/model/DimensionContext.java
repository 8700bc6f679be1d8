package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

/**
 * The member that each dimension is set to, such as a point of view.
 */
public interface DimensionContext extends Dimension {
	boolean contains(Label dimension);

	/**
	 * Null when the dimension is not set.
	 */
	Label get(Label dimension);
}
