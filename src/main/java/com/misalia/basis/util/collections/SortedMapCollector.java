package com.misalia.basis.util.collections;

import java.util.SortedMap;

/**
 * Puts each visited entry into target, keyed by its int key, and never stops the walk.
 */
class SortedMapCollector<V> implements EntryVisitor<V> {
    final IntKeyedHashMap map;
    final SortedMap<Integer, V> target;

    SortedMapCollector(IntKeyedHashMap map, SortedMap<Integer, V> target) {
        this.map = map;
        this.target = target;
    }

    @Override
    public boolean visit(int i, V item) {
        target.put(i, item);
        return false;
    }
}
