/*
 * Turns visited member indices into members of the owner's dimension, storing them in order into a
 * preallocated array.
 */
package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.intset.IntVisitor;

class MemberArrayFiller implements IntVisitor {
    int position;
    final Member[] target;
    final DimensionMemberSet owner;

    MemberArrayFiller(DimensionMemberSet owner, Member[] target) {
        this.owner = owner;
        this.target = target;
        this.position = 0;
    }

    @Override
    public void visit(int memberIndex) {
        // The array needs room for every visited index.
        target[position++] = owner.dimension.memberAt(memberIndex);
    }
}
