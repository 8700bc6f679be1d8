/*
 * Checks each visited entry against the same key in another map, recording a mismatch in equal and
 * returning true to stop iteration at the first one.
 */
package com.misalia.basis.util.collections;

class EqualsVisitor implements EntryVisitor {
    final IntKeyedHashMap owner;
    final IntKeyedHashMap other;
    boolean equal;

    EqualsVisitor(IntKeyedHashMap owner, IntKeyedHashMap other) {
        this.owner = owner;
        this.other = other;
        this.equal = true;
    }

    @Override
    public boolean visit(int i, Object item) {
        if (item == null) {
            // A null value matches only when the other map holds the key mapped to null.
            if (other.get(i) != null || !other.containsKey(i)) {
                equal = false;
                return true;
            }
        } else if (!item.equals(other.get(i))) {
            equal = false;
            return true;
        }
        return false;
    }
}
