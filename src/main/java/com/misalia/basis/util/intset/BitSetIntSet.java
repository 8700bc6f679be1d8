/*
 * Stores a set of nonnegative ints as an array of BitSet buckets, where bucket i covers values
 * i*2048 through i*2048+2047 and null stands for an empty bucket. The constructor normalizes that
 * array so that no bucket is an empty BitSet and the last entry is non-null. Equality, cached size
 * and first/last lookups all work on this normalized array through the static helpers in
 * AbstractIntSet. rebalance then decides whether to keep this form or switch to a sorted int
 * array.
 */
package com.misalia.basis.util.intset;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.logging.TraceLogger;

import java.util.Arrays;
import java.util.BitSet;

/**
 * Wrapper class for bitsets, using null sets as gaps. This lets us
 * store sparse sets of int.
 */
final class BitSetIntSet extends AbstractIntSet {
    /**
     * Shared empty instance built from a zero-length array; both empty() and convert for size zero
     * return it.
     */
    static final AbstractIntSet EMPTY = new BitSetIntSet(new BitSet[0]);

    private static final Class selfClass = BitSetIntSet.class;
    private static final TraceLogger logger2 =
            new TraceLogger(BitSetIntSet.selfClass);

    /**
     * Normalized bucket array: no entry is an empty BitSet and the last entry is non-null.
     */
    private final BitSet[] bitSets;
    private int cachedSize = -1; // -1 means not computed.

    BitSetIntSet(final BitSet[] those) {
        ByteUtils.checkNotNull(those, selfClass, "BitSetIntSetImpl", "bitSets");
        // This runs on the caller's own array, so its empty BitSets become null there too. It must
        // come before compact, so that buckets emptied here can be trimmed as trailing gaps.
        nullifyEmpty(those);
        bitSets = BitSetIntSet.compact(those);
    }

    /**
     * Toss trailing nulls from given array, shrink memory if possible.
     */
    private static BitSet[] compact(final BitSet[] sets) {
        // Example: [a, null, b, null] gives keep 3 and the copy [a, null, b]. An all-null array
        // gives keep 0 and an empty copy. An array with no trailing nulls is returned as is.
        int keep = lastNonNullIndex(sets);
        if (keep == sets.length) {
            return sets;            // no trailing nulls
        }
        final BitSet[] result = new BitSet[keep];
        System.arraycopy(sets, 0, result, 0, keep);
        return result;
    }

    /*
        For the BitSet implementation, empty BitSets are just noise.
     */

    /** Replace each empty BitSet with null. */
    private static void nullifyEmpty(final BitSet[] sets) {
        int i = 0;
        for (final BitSet bitSet : sets) {
            if (bitSet != null && bitSet.isEmpty()) {
                sets[i] = null;
            }
            ++i;
        }
    }

    /**
     * Returns the length of the smallest array that would correctly represent
     * the BitSet elements of the input.
     *
     * @param sets to calculate lastIndex from.
     * @return index of last non-null element plus one, or zero if there is none
     */
    private static int lastNonNullIndex(final BitSet[] sets) {
        for (int i = sets.length - 1; i >= 0; --i) {
            if (sets[i] != null) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    public void writeTo(IntSetBuffer buffer) {
        buffer.intersectWithSets(bitSets);
    }

    @Override
    public void writeCopyTo(IntSetBuffer buffer) {
        buffer.unionWithSets(bitSets);
    }

    @Override
    public void writeBitsTo(IntSetBuffer buffer) {
        buffer.minusWithSets(bitSets);
    }

    @Override
    public int copyInto(final int position0, final int[] dest) {
        return AbstractIntSet.fillFrom(bitSets, position0, dest);
    }

    @Override
    public boolean contains(final int index) {
        return AbstractIntSet.containsBit(bitSets, index);
    }

    @Override
    public int first() {
        return AbstractIntSet.firstOf(bitSets);
    }

    @Override
    public int last() {
        return AbstractIntSet.lastOf(bitSets);
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public int size() {
        if (cachedSize == AbstractIntSet.UNSET) {
            cachedSize = AbstractIntSet.cardinality(bitSets);
        }
        return cachedSize;
    }

    @Override
    boolean sameContents(AbstractIntSet other) {
        // When other is also a BitSetIntSet, both arrays are normalized, so comparing them is
        // enough. For an int-array set, equals has already matched sizes, so finding every one of
        // its values here means the sets are equal.
        return other.containedIn(bitSets);
    }

    @Override
    boolean containedIn(BitSet[] those) {
        // Compares bucket by bucket with BitSet.equals, which ignores BitSet length. Two
        // normalized arrays therefore match exactly when they hold the same values.
        return Arrays.equals(bitSets, those);
    }

    @Override
    public void forEach(final IntVisitor visitor) {
        // Values come out in increasing order, because each one is the bucket index shifted left
        // by 11 plus the bit.
        AbstractIntSet.visitRange(bitSets, 0, size(), visitor);
    }

    @Override
    public AbstractIntSet rebalance() {
        return convert(AbstractIntSet.getDefaultStrategy());
    }

    AbstractIntSet convert(final IntSetStrategy strategy) {
        switch (size()) {
            case 0:
                return AbstractIntSet.empty();
            case 1:
                final int value = first();
                return new SingleIntSet(value);
            default: {
                switch (strategy) {
                    case USE_BITSET: {
                        logger2.trace("Bitset implementation selected.");
                        return this;
                    }
                    case USE_INT_ARRAY: {
                        logger2.trace("Integer array implementation selected.");
                        return new IntArrayIntSet(this.toArray());
                    }
                    case DECIDE_BASED_ON_SIZE: {
                        // Example: 3 non-null buckets give a factor of 768. With 1000 values, 768
                        // < 4000, so the bitsets are kept; with 100 values, 768 >= 400, so it
                        // switches to an int array. A tie also goes to the array.
                        final int factor = AbstractIntSet.nonNullCount(bitSets) *
                                AbstractIntSet.DENSITY_SCALE;
                        // Each bitset takes DENSITY_SCALE bytes, each array
                        // entry takes 4 bytes.
                        if (factor < size() * 4) {
                            logger2.trace("Bitset implementation selected.");
                            return this;
                        } else {
                            logger2.trace("Integer array " +
                                    "implementation selected.");
                            return new IntArrayIntSet(this.toArray());
                        }
                    }
                    default: {
                        throw new IllegalArgumentException("Strategy not " +
                                "defined for :" + strategy);
                    }
                }
            }
        }
    }

    /** Return a new instance holding the union of this and its argument. */
    BitSetIntSet unionWith(final BitSetIntSet that) {
        // The result may share BitSet objects with this set and that one, since a bucket present
        // in only one input is reused.
        final BitSet[] unionSets = AbstractIntSet.unionSets(this.bitSets, that.bitSets);
        return new BitSetIntSet(unionSets);
    }

    @Override
    BitSetIntSet asBitSets() {
        return this;
    }

    @Override
    public AbstractIntSet shiftedCopy(final int offset) {
        // Example: an offset of 4096 prepends two null buckets, turning 5 into 4101. Any other
        // offset falls back to re-adding each value. A negative offset throws
        // IllegalArgumentException on either path.
        if (AbstractIntSet.isAligned(offset)) {
            return new BitSetIntSet(AbstractIntSet.shiftSets(bitSets, offset));
        }
        return super.shiftedCopy(offset);
    }

    @Override
    public IntSet shiftBy(final int value) {
        return shiftedCopy(value);
    }
}
