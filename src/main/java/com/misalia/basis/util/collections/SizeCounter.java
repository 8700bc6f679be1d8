/*
 * Counts visited entries for IntKeyedMap's default size, always continuing iteration.
 */
package com.misalia.basis.util.collections;

class SizeCounter implements EntryVisitor {
    final IntKeyedMap map;
    int count;

    SizeCounter(IntKeyedMap map) {
        this.map = map;
        this.count = 0;
    }

    @Override
    public boolean visit(int index, Object item) {
        count++;
        return false;
    }
}
