package com.misalia.app.common.member;

import com.misalia.app.common.member.lookup.MemberType;
import com.misalia.app.common.model.MemberTreeModel;

/**
 * The tree of a member type's members, as a member picker shows it.
 */
public class MemberTreeSource extends MemberTreeModel {

    public MemberTreeSource(MemberType type, boolean includeUndefined) {
        super(type.getDimensionInfo(), includeUndefined);
    }
}
