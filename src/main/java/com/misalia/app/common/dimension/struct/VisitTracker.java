/*
 * Member filter that accepts each id on first sight and rejects it afterwards, adding rejected ids
 * to repeated; after a walk, seen holds every id met and repeated holds those met more than once.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

class VisitTracker implements MemberFilter {
    final HierarchyValidator owner;
    final IntSetBuffer seen;
    final IntSetBuffer repeated;

    VisitTracker(HierarchyValidator owner) {
        this.owner = owner;
        this.seen = new IntSetBuffer();
        this.repeated = new IntSetBuffer();
    }

    @Override
    public boolean accept(final DimensionMember member) {
        if (seen.contains(member.getId())) {
            repeated.add(member.getId());
            return false;
        }

        seen.add(member.getId());
        return true;
    }
}
