/*
 * Gathers, while visiting member indexes of one dimension, each member whose dimension type is not
 * FLOW into a GroupBuilder created on demand.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.Member;

//Title: NonFlowCollector
//Description: Collects non-flow members.
class NonFlowCollector implements com.misalia.basis.util.intset.IntVisitor {

    final LedgerCell cell;

    final com.misalia.app.common.dimension.model.Dimension2 dimension;
    com.misalia.app.common.dimension.model.GroupBuilder builder;
 
    NonFlowCollector(LedgerCell cell,
            com.misalia.app.common.dimension.model.Dimension2 dimension) {
        this.cell = cell;
        this.dimension = dimension;
    }

    @Override
    public void visit(int index) {
        com.misalia.app.common.dimension.model.Member member = dimension.memberAt(index);
        if (member.getDimensionType() != com.misalia.app.common.dimension.model.DimensionType.FLOW) {
            // The builder is created only at the first non-flow member, so it stays null when
            // every visited member is FLOW or nothing was visited; readers must allow for null.
            if (builder == null) {
                builder = new com.misalia.app.common.dimension.model.GroupBuilder(dimension);
            }
            builder.add(member);
        }
    }

}
