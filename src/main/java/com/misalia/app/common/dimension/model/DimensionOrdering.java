package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

import java.util.List;

/**
 * The order of the members of each dimension, as a document lists them.
 */
public interface DimensionOrdering {

	/**
	 * @return the members of the dimension in their order; empty for a dimension it does not know
	 */
	List<Label> getMembers(Label dimension);
}
