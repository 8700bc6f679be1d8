package com.misalia.basis.util.intset;

/**
 * Ready-made int sets.
 */
public final class IntSets {

    private IntSets() {
    }

    /** The set of the ints from 0 up to, but not including, size; empty for a size of 0. */
    public static IntSet ofSize(final int size) {
        final IntSetBuffer buffer = new IntSetBuffer();
        for (int i = 0; i < size; i++) {
            buffer.add(i);
        }
        return buffer.optimize();
    }
}
