package com.misalia.app.common.member;

import com.misalia.app.common.member.criteria.FormCell;
import com.misalia.app.common.model.MemberTreeModel;
import com.misalia.app.common.model.member.DimensionInfo;

/**
 * The member tree of the dimension of member criteria, as the member dialogs show it.
 */
public class MemberCollection extends MemberTreeModel {

    /** The dimension whose members the tree shows. */
    public final DimensionInfo tree;

    public MemberCollection(FormCell criteria, boolean includeUndefined) {
        this(criteria.getDimension(), includeUndefined);
    }

    public MemberCollection(DimensionInfo dimension, boolean includeUndefined) {
        super(dimension, includeUndefined);
        this.tree = dimension;
    }
}
