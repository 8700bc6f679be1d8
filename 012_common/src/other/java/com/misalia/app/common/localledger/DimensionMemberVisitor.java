/*
 * Turns positions reported through the IntVisitor callback into members of the given dimension and
 * feeds the editable ones to a group builder, one position per call.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.basis.util.intset.IntVisitor;

/**
 * Collects the editable members at the visited positions into the sink.
 */
class DimensionMemberVisitor implements IntVisitor {

    final Dimension2 dimensions;

    final GroupBuilder sink;

    final OwnerLedger owner;

    DimensionMemberVisitor(
            final OwnerLedger owner,
            final Dimension2 dimensions,
            final GroupBuilder sink) {

        this.owner = owner;
        this.dimensions = dimensions;
        this.sink = sink;
    }

    @Override
    public void visit(final int position) {
        var member = this.dimensions.memberAt(position);
        // Non-editable members are skipped without notice.
        if (member.isEditable()) {
            // A position visited twice reaches the sink twice, since nothing here removes
            // duplicates.
            this.sink.add(member);
        }
    }
}
