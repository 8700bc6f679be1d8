/*
 * Holds a set as a sorted int array. Membership uses binary search, while iteration and first/last
 * read the array directly, and shifting builds a new array. BitSetIntSet.convert creates it from
 * toArray.
 */
package com.misalia.basis.util.intset;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.collections.ArrayUtils;
import com.misalia.basis.util.logging.TraceLogger;

import java.util.Arrays;
import java.util.BitSet;

/**
 * IntSet backed by a sorted array of ints.
 */
final class IntArrayIntSet extends AbstractIntSet {
    private static final Class selfClass = IntArrayIntSet.class;
    private static final TraceLogger logger3 =
            new TraceLogger(IntArrayIntSet.selfClass);

    private final int[] values;

    IntArrayIntSet(final BitSet those) {
        ByteUtils.checkNotNull(those, selfClass, "IntArrayIntSetImpl", "values");
        this.values = ArrayUtils.toIndexArray(those);
    }

    /**
     * The array must be sorted ascending with no repeats, because contains relies on binary search
     * and size is just the array length.
     */
    IntArrayIntSet(final int[] those) {
        // NOT a snapshot: the array is used as is.
        this.values = those;
    }

    @Override
    public void writeTo(IntSetBuffer buffer) {
        buffer.assignFrom(values);
    }

    @Override
    public void writeCopyTo(IntSetBuffer buffer) {
        buffer.addAll(values);
    }

    @Override
    public void writeBitsTo(IntSetBuffer buffer) {
        buffer.removeAll(values);
    }

    /* Copy values from position0 onward into the start of the supplied array. */
    @Override
    public int copyInto(final int position0, final int[] target) {
        // Example: with 10 values, position0 7 and a target of length 5, three values are copied.
        // A position0 past the end gives a negative count, and System.arraycopy then throws.
        final int copy = Math.min(target.length, values.length - position0);
        System.arraycopy(values, position0, target, 0, copy);
        return copy;
    }

    @Override
    public boolean contains(final int index) {
        return Arrays.binarySearch(values, index) >= 0;
    }

    @Override
    public void forEach(final IntVisitor visitor) {
        for (final int i : values) {
            visitor.visit(i);
        }
    }

    @Override
    public int first() {
        return values.length == 0 ? Integer.MIN_VALUE : values[0];
    }

    @Override
    public int last() {
        return values.length == 0 ? Integer.MIN_VALUE : values[values.length - 1];
    }

    @Override
    public boolean isEmpty() {
        return values.length == 0;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    boolean containedIn(BitSet[] those) {
        // An empty array returns true. equals has already matched sizes before this runs, so
        // finding all values here means the sets are equal.
        for (final int value : values) {
            if (!AbstractIntSet.containsBit(those, value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public AbstractIntSet shiftedCopy(final int value) {
        checkNonNegative(value);
        final int[] shiftedValues = new int[values.length];
        int i = 0;
        for (final int item : values) {
            // Adding a single offset keeps the order, so the copy stays sorted: [3, 10] shifted by
            // 5 gives [8, 15].
            shiftedValues[i++] = item + value;
        }
        return new IntArrayIntSet(shiftedValues);
    }

    @Override
    public IntSet shiftBy(final int value) {
        return shiftedCopy(value);
    }

}
