package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.model.MemberTreeModel;
import com.misalia.app.common.model.member.DimensionInfo;

/**
 * The members of a dimension as a member picker offers them for a point of view: the dimension's
 * member tree.
 */
public class MemberSelectionController extends MemberTreeModel {

	public MemberSelectionController(DimensionDefinition dimension, boolean includeUndefined) {
		super(new DimensionInfo((Dimension2) dimension), includeUndefined);
	}
}
