package com.misalia.basis.util.intset;

/**
 * Adapt IntSet hashCode to an IntVisitor for reuse of a visitor method.
 *
 */
class HashVisitor implements IntVisitor {
    int hash;
    final AbstractIntSet set;

    HashVisitor(final AbstractIntSet set) {
        this.set = set;
        hash = 1;
    }

    @Override
    public void visit(final int value) {
        // Equals hash * 31 + value. Starting from 1, {2, 5} gives 33 and then 1028.
        hash = (hash << 5) - hash + value;
    }
}
