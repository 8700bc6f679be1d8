package com.misalia.app.common.dimension;

import com.misalia.app.common.model.member.DimensionInfo;

/**
 * The member tree of the dimension that an expression editor edits, as the peg-member picker shows
 * it; {@link #hierarchy} gives the dimension's members.
 */
public class DimensionModel extends DimensionTreeModel {

	/** The dimension whose members the tree shows; null while the tree has none. */
	public final DimensionInfo hierarchy;

	public DimensionModel(com.misalia.app.common.dimension.model.Dimension2 dimension, boolean includeUndefined) {
		super(dimension, includeUndefined);
		this.hierarchy = dimension == null ? null : new DimensionInfo(dimension);
	}
}
