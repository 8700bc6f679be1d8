package com.misalia.basis.util.collections;

/**
 * Writes each visited key into the next cell of result and never stops the walk.
 */
class IntCollector implements EntryVisitor {
    final IntKeyedHashMap map;
    final int[] result;
    int count;

    IntCollector(IntKeyedHashMap map, int[] result) {
        this.map = map;
        this.result = result;
    }

    @Override
    public boolean visit(int i, Object item) {
        result[count++] = i;
        return false;
    }
}
