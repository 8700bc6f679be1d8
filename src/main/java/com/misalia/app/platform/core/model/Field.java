package com.misalia.app.platform.core.model;

import com.misalia.app.common.dimension.model.HierarchyNavigator;
import com.misalia.app.common.dimension.model.Resolution;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A field of the application and the dimension hierarchy that its members come from.
 */
public interface Field extends Labeled
{
	Hierarchy getDimension();

	/**
	 * The dimension of a field, found by its levels.
	 */
	interface Hierarchy extends Labeled
	{
		/**
		 * Null when the dimension has no level of that name.
		 */
		Level findLevel(Label name);
	}

	/**
	 * A level of a dimension, which resolves to the members that lie on it.
	 */
	interface Level
	{
		/**
		 * True when the level is taken under one member, which the filter then names.
		 */
		boolean requiresMember(Hierarchy dimension);

		Resolution resolve(Hierarchy dimension, HierarchyNavigator navigator, DimensionFilter filter, Label participant, Label scope,
				DimensionOptions options);
	}
}
