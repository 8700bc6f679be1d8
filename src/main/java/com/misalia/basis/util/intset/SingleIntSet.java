/*
 * Holds exactly one int and answers every query by comparing with that value. Set operations on an
 * IntSetBuffer become single-value edits: intersection keeps the value only if the buffer already
 * had it, union adds it, and difference removes it. Shifting builds a new instance rather than
 * changing this one.
 */
package com.misalia.basis.util.intset;

import com.misalia.basis.util.logging.TraceLogger;

import java.util.BitSet;

/**
 * An implementation of {@link IntSet} holding a single value.
 *
 */
final class SingleIntSet extends AbstractIntSet {

    private static final Class selfClass = SingleIntSet.class;
    private static final TraceLogger classTag = new TraceLogger(selfClass);

    private final int value;

    SingleIntSet(final int value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(final IntSetBuffer buffer) {
        // Membership must be read before clear(), which discards it: a buffer {3, 9} intersected
        // with value 9 ends as {9}, and with value 4 it ends empty.
        final boolean shouldRetain = buffer.contains(this.value);
        buffer.clear();
        if (shouldRetain) {
            buffer.add(this.value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeCopyTo(final IntSetBuffer buffer) {
        buffer.add(this.value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeBitsTo(final IntSetBuffer buffer) {
        buffer.remove(this.value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int copyInto(final int index, final int[] array) {
        // Only index 0 is accepted; the value always goes to array[0], and the returned 1 is the
        // count written.
        if (index != 0) {
            throw new IllegalArgumentException("This IntSet has only one value!");
        }
        array[0] = this.value;
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(final int value) {
        return this.value == value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void forEach(final IntVisitor cb) {
        cb.visit(this.value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int first() {
        return this.value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int last() {
        return this.value;
    }

    /**
     * Check whether the set is empty.
     *
     * @return This method will always return false.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    boolean containedIn(final BitSet[] sets) {
        return AbstractIntSet.containsBit(sets, this.value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractIntSet shiftedCopy(final int stride) {
        // Plain int addition, so a value near Integer.MAX_VALUE plus a large stride wraps around.
        checkNonNegative(stride);
        return new SingleIntSet(this.value + stride);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IntSet shiftBy(final int stride) {
        return this.shiftedCopy(stride);
    }
}
