package com.misalia.basis.util.collections;

import java.util.List;

/**
 * Adds each visited value to list and never stops the walk.
 */
class ListCollector<V> implements EntryVisitor<V> {
    final IntKeyedHashMap map;
    final List<V> list;

    ListCollector(IntKeyedHashMap map, List<V> list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public boolean visit(int i, V item) {
        list.add(item);
        return false;
    }
}
