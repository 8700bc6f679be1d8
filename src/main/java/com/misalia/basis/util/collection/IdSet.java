/*
 * Wraps one IntSetBuffer, made with the set and never replaced, and passes each add, contains and
 * size straight to it.
 */
package com.misalia.basis.util.collection;

import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * A growing set of int ids.
 */
public final class IdSet {

    private final IntSetBuffer ids = new IntSetBuffer();

    public void add(final int id) {
        ids.add(id);
    }

    public boolean contains(final int id) {
        return ids.contains(id);
    }

    public int size() {
        return ids.size();
    }
}
