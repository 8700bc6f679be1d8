package com.misalia.basis.util.intset;

/**
 * Gathers ints and builds the most compact immutable {@link IntSet} of them.
 */
public final class IntSetBuilder {

    private final IntSetBuffer buffer = new IntSetBuffer();

    public void add(final int value) {
        buffer.add(value);
    }

    public void addAll(final IntSet values) {
        buffer.unionWith(values);
    }

    /** The values gathered so far, in increasing order. */
    public int[] toArray() {
        return buffer.toArray();
    }

    public IntSet build() {
        return buffer.optimize();
    }
}
