/*
 * Records whether any visited value belongs to the set given as its second argument;
 * AbstractIntSet.intersects feeds it the smaller set's values.
 */
package com.misalia.basis.util.intset;

/**
 * A visitor class for implementing intersects() using forEach().
 *
 */
class ContainsVisitor implements IntVisitor {

    final AbstractIntSet source;
    boolean found;
    private final IntSet set;

    ContainsVisitor(final AbstractIntSet source, final IntSet set) {
        this.source = source;
        found = false;
        this.set = set;
    }

    @Override
    public void visit(final int value) {
        // forEach cannot stop early, so once a match is found the remaining values are skipped
        // cheaply.
        if (found) {
            return;
        }
        if (set.contains(value)) {
            found = true;
        }
    }
}
