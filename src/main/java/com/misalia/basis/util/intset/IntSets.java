package com.misalia.basis.util.intset;

/**
 * Ready-made int sets.
 */
public final class IntSets {

    private IntSets() {
    }

    /**
     * The set of the ints from 0 up to size: for a size of 0, the null member id 0 alone, under which
     * a table with no dense dimension keeps each key's line.
     */
    public static IntSet ofSize(final int size) {
        final IntSetBuffer buffer = new IntSetBuffer();
        for (int i = 0; i <= size; i++) {
            buffer.add(i);
        }
        return buffer.optimize();
    }
}
