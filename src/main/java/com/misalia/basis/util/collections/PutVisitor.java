/*
 * Copies every visited entry into the target map with put, never stopping iteration early.
 */
package com.misalia.basis.util.collections;

class PutVisitor<V> implements EntryVisitor<V> {
    final IntKeyedHashMap map;

    PutVisitor(IntKeyedHashMap map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean visit(int i, V item) {
        map.put(i, item);
        return false;
    }
}
