package com.misalia.app.common.registry;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * The dimensions of an application, in their order, found by label.
 */
public interface DimensionRegistry {

	List<Dimension2> dimensions();

	/** The dimension of the label; null when there is none and throwOnFail is false. */
	Dimension2 find(Label label, boolean throwOnFail);
}
