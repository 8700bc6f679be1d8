/*
 * IntVisitor that looks up each visited id with Dimension2.getMember and appends the member to
 * collected, so the list follows the visiting order of the id set; the list is presized to that
 * set.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntVisitor;

import java.util.ArrayList;
import java.util.List;

class MemberCollector2 implements IntVisitor {
    final Dimension2 owner;
    final IntSet ids;
    final List<DimensionMember> collected;

    MemberCollector2(final Dimension2 owner, final IntSet ids) {
        this.owner = owner;
        this.ids = ids;
        this.collected = new ArrayList<DimensionMember>(ids.size());
    }

    @Override
    public void visit(int memberId) {
        collected.add(owner.getMember(memberId));
    }
}
