/*
 * Selector that hands back a stored member set and rebuilds it for another dimension when needed.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.MemberSetSelector;

final class LazyMemberSet implements MemberSetSelector {

    final MemberSetTuple tuple;
    private transient MemberSet memberSet;

    public LazyMemberSet(MemberSetTuple tuple, MemberSet mSet) {
        this.tuple = tuple;
        this.memberSet = mSet;
    }

    @Override
    public MemberSet select(Dimension2 targetDimension, DimensionResolver callback) {
        Dimension2 myDimension = memberSet.getDimension();
        // The comparison is by identity: when the target is a different dimension object, the
        // stored set's order indices are applied to the target dimension, and the result replaces
        // the stored set for later calls.
        if (myDimension != targetDimension) {
            memberSet = DimensionMemberSet.fromIndices(targetDimension, memberSet.getOrder());
        }
        return memberSet;
    }
}
