/*
 * Answers the same questions as ExtrinsicRelationship from each member's own child set and child
 * list, and keeps no state.
 */
package com.misalia.app.common.dimension.struct;

import java.util.List;

import com.misalia.app.common.dimension.model.Member;

record IntrinsicRelationship() implements AncestorQuery {

    @Override
    public int getMyAncestorCount(Member m) {
        if (m == null)
            return 0;
        return m.getChildSet().size2();
    }

    @Override
    public boolean isMyAncestor(Member ax, Member dx) {
        // True when dx is in ax's child set.
        return ax.getChildSet().contains(dx);
    }

    @Override
    public List<Member> getMyChildren(Member m) {
        return m.getChildMembers();
    }
}
