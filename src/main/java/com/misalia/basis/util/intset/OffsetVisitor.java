/*
 * Adds each visited value plus a fixed offset to a target buffer; AbstractIntSet.shiftedCopy
 * drives it through forEach to build a shifted copy.
 */
package com.misalia.basis.util.intset;

/**
 * A visitor for copying an IntSet with an offset.
 *
 */
class OffsetVisitor implements IntVisitor {

    final IntSetBuffer target;
    final int offset;
    final AbstractIntSet source;

    OffsetVisitor(final AbstractIntSet source, final IntSetBuffer target, final int offset) {
        this.source = source;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public void visit(final int value) {
        target.add(value + offset);
    }
}
