package com.misalia.app.common.olap;

import com.misalia.app.common.model.MemberTreeModel;
import com.misalia.app.common.model.member.DimensionInfo;

/**
 * The member tree of a dimension as a member picker shows it; source is the dimension whose
 * members it holds.
 */
public class MemberHierarchy extends MemberTreeModel {

    public final DimensionInfo source;

    public MemberHierarchy(DimensionInfo source, boolean includeUndefined) {
        super(source, includeUndefined);
        this.source = source;
    }
}
