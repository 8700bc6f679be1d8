/*
 * Adds up every visited key and each non-null value's hash code, so the total does not depend on
 * visiting order.
 */
package com.misalia.basis.util.collections;

class HashCodeVisitor implements EntryVisitor {
    final IntKeyedHashMap map;
    int hash;

    HashCodeVisitor(IntKeyedHashMap map) {
        this.map = map;
        this.hash = 0;
    }

    @Override
    public boolean visit(int i, Object item) {
        hash += i;
        if (item != null) {
            hash += item.hashCode();
        }
        return false;
    }
}
