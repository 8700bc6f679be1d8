package com.misalia.app.common.model;

import com.misalia.app.common.dimension.DimensionTreeModel;
import com.misalia.app.common.model.member.DimensionInfo;

/**
 * The members of a dimension as the member pickers show them: a tree under the dimension, with or
 * without the user-defined members.
 */
public class MemberTreeModel extends DimensionTreeModel {

    /** The dimension whose members the tree shows. */
    public final DimensionInfo info;

    public MemberTreeModel(DimensionInfo info, boolean includeUndefined) {
        super(info.getDimension(), includeUndefined);
        this.info = info;
    }
}
