package com.misalia.basis.util.intset;

/**
 * A visitor that remembers the last visited value.
 */
class LastValueVisitor implements IntVisitor {
    /**
     * Stays Integer.MIN_VALUE when nothing was visited.
     */
    int v = Integer.MIN_VALUE;

    @Override
    public void visit(final int v) {
        this.v = v;
    }
}
