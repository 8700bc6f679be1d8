package com.misalia.app.common.dimension.model;

import com.misalia.basis.text.key.LabelKey;

/**
 * The dimensions that a member list may refer to, found by label.
 */
public interface DimensionSet {

	/** The dimension with the label, or null. */
	DimensionDefinition find(LabelKey label);
}
