package com.misalia.basis.util.intset;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.logging.TraceLogger;

import java.util.Arrays;
import java.util.BitSet;

/**
 * Sets of nonnegative integers, implemented by different concrete classes. Use
 * the {@link IntSetBuffer} class for building sets of integers.
 */
public abstract class AbstractIntSet implements IntSet {
    static final Class THIS_CLASS = AbstractIntSet.class;
    private static final TraceLogger logger =
            new TraceLogger(AbstractIntSet.THIS_CLASS);

    /**
     * Each bucket holds 2048 values. Value v goes to bucket v >>> BITSET_SHIFT, at bit v &
     * BITSET_MASK; for example, 5000 is bucket 2, bit 904. The shift and the mask must stay
     * consistent with this size.
     */
    public static final int BITSET_SIZE = 2 * 1024;
    /**
     * Bytes taken by one allocated bucket: 2048 bits / 8 = 256.
     */
    static final int DENSITY_SCALE = 256; // 2^8
    private static final int HALF_INT_BITS = 16;
    private static final int BITSET_SHIFT = 11;
    private static final int BITSET_MASK = BITSET_SIZE - 1;
    static final int UNSET = -1; // as in BitSet
    private static final float LOAD_FACTOR = 0.75f;

    private static IntSetStrategy defaultStrategy =
            IntSetStrategy.DECIDE_BASED_ON_SIZE;

    /**
     * Set the strategy used to implement rebalance() calls.
     *
     * @param value to set the default strategy to.
     */
    static void setDefaultStrategy(final IntSetStrategy value) {
        // Null resets the strategy to the size-based default.
        AbstractIntSet.defaultStrategy = value == null ?
                IntSetStrategy.DECIDE_BASED_ON_SIZE : value;
    }

    /**
     * Returns the type of implementation preferred.
     *
     * @return type of implementation to use.
     */
    static IntSetStrategy getDefaultStrategy() {
        return AbstractIntSet.defaultStrategy;
    }

    /** Return an empty IntSet. */
    public static AbstractIntSet empty() {
        return BitSetIntSet.EMPTY;
    }

    /** Return an single-element IntSet. */
    public static AbstractIntSet singleton(final int index) {
        return new SingleIntSet(index);
    }

    /** Return an multiple-element IntSet. */
    public static AbstractIntSet of(final int... values) {
        final IntSetBuffer buffer = new IntSetBuffer();
        for (final int item : values) {
            buffer.add(item);
        }
        return buffer.optimize();
    }

    /**
     * Create a new AbstractIntSet based on this set and the given value.
     *
     * @param value the integer value to add to the set.
     * @return a new AbstractIntSet containing the existing set with the new value.
     */
    public final AbstractIntSet plus(final int value) {
        final IntSetBuffer buffer = new IntSetBuffer(this);
        buffer.add(value);
        return buffer.optimize();
    }

    /** Is this a writable view into an IntSetBuffer. */
    @Override
    public final boolean isBufferView() {
        return false;
    }

    /** For interface compatibility only. */
    @Override
    public final IntSetBuffer asBuffer() {
        throw new UnsupportedOperationException("IntSet.asBuffer");
    }

    /** Return this, since IntSets are already optimized. */
    @Override
    public AbstractIntSet optimize() {
        return this;
    }

    /** Return the elements as a new int array. */
    @Override
    public final int[] toArray() {
        // Relies on copyInto filling all size() values starting at position 0.
        final int[] array = new int[size()];
        copyInto(0, array);
        return array;
    }

    /**
     * Whether this set and another share at least one element.
     * @param that - Other set
     * @return true if the two sets have a common element
     */
    public final boolean intersects(final IntSet that) {
        if (isEmpty() || that.size() == 0) {
            return false;
        }
        // Disjoint ranges cannot share a value. For example, {1..5} and {7..9} give 7 > 5.
        if (Math.max(first(), that.first()) > Math.min(last(), that.last())) {
            return false;
        }
        final IntSet smaller;
        final IntSet larger;
        if (size() < that.size()) {
            smaller = this;
            larger = that;
        } else {
            smaller = that;
            larger = this;
        }
        // Walk the smaller set and probe the larger one, so the number of contains calls equals
        // the smaller size.
        ContainsVisitor visitor = new ContainsVisitor(this, larger);
        smaller.forEach(visitor);
        return visitor.found;
    }

    /**
     * Whether the given value is a member of this set.
     *
     * @param bit to look for in set
     * @return true if set contains the value.
     */
    @Override
    public abstract boolean contains(int bit);

    /**
     * Whether this set has no elements.
     *
     * @return true if this collection has no elements.
     */
    public abstract boolean isEmpty();

    /**
     * Returns the size of the set.
     *
     * @return the number of members of this set; zero if the set is empty.
     */
    @Override
    public abstract int size();

    @Override
    public abstract void forEach(final IntVisitor visitor);

    /**
     * Computes a hash value for this instance, derived from its elements in
     * increasing order.
     *
     * @return a persistent hash value for this instance.
     */
    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a set whose hash is zero recomputes on every call
        // with the same result. The hash depends only on the elements in increasing order, so
        // equal sets of different classes hash alike.
        if (cachedHash == 0) {
            final HashVisitor hashVisitor = new HashVisitor(this);
            this.forEach(hashVisitor);
            cachedHash = hashVisitor.hash;
        }
        return cachedHash;
    }

    private int cachedHash = 0;

    /**
     * Indicates whether this AbstractIntSet is equal to the specified object.
     *
     * @param object the reference object with which to compare.
     * @return {@code true} if this AbstractIntSet is equal to the specified object,
     * otherwise {@code false}.
     */
    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (object instanceof AbstractIntSet) {
            final AbstractIntSet other = (AbstractIntSet) object;
            // Sizes are compared first; the containedIn overrides check only one inclusion and
            // rely on this.
            if (size() != other.size()) {
                return false;
            }
            return sameContents(other);
        } else {
            return false;
        }
    }

    /**
     * Indicates whether the integer set content is equal to the specified object.
     *
     * @param other the other integer set with which to compare.
     * @return {@code true} if this IntSet has the same members as the other one,
     * otherwise {@code false}.
     */
    boolean sameContents(final AbstractIntSet other) {
        // Both arrays are sorted, so element-wise equality is set equality.
        return Arrays.equals(toArray(), other.toArray());
    }

    /**
     * Determine whether sets stored here are contained in the supplied array.
     *
     * @param those - array of bit sets to compare to.
     */
    abstract boolean containedIn(BitSet[] those);

    /**
     * Returns a String representation of this AbstractIntSet.
     *
     * @return a string representation of this object.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IntSet[");
        sb.append(TextUtils.joinInts(toArray()));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Return an instance of AbstractIntSet combining the given collections into one
     * AbstractIntSet instance.
     *
     * @param other - The second set
     * @return an IntSet representing the union of the two collections.
     */
    public AbstractIntSet union(final AbstractIntSet other) {
        // The result is always the bucket form; call rebalance to pick another form.
        return asBitSets().unionWith(other.asBitSets());
    }

    /**
     * Return Rebalance of current AbstractIntSet instance.
     *
     * @return a possibly different instance than {@code this} whose implementation
     * is more efficient given the size and contents of the set.
     */
    public AbstractIntSet rebalance() {
        return this;
    }

    /**
     * Returns this set as a BitSetIntSet, copying if necessary.
     *
     * @return a BitSetIntSet copy of this instance.
     */
    BitSetIntSet asBitSets() {
        return new IntSetBuffer(this).detach();
    }

    /**
     * Default implementation of IntSet.shiftBy.
     * Subclasses may implement more efficient versions.
     *
     * @param value to shift the elements of this instance.
     * @return an IntSet instance shifted by the given value.
     */
    public AbstractIntSet shiftedCopy(final int value) {
        // Negative shifts are rejected even when every element would stay non-negative.
        checkNonNegative(value);
        final IntSetBuffer buffer = new IntSetBuffer();
        this.forEach(new OffsetVisitor(this, buffer, value));
        return buffer.optimize();
    }

    /**
     * Default fall back method using a visitor.
     *
     * @param value to shift the elements of this instance.
     * @return an IntSet instance shifted by the given value.
     */
    @Override
    public IntSet shiftBy(final int value) {
        return shiftedCopy(value);
    }

  /*
     Methods operating on BitSet[].
   */

    /**
     * @param one - first set to union
     * @param two - second set to union
     * @return a new bitset representing the union of the two supplied.
     * Neither input is modified; BitSets present in only one input are reused.
     */
    static BitSet[] unionSets(final BitSet[] one, final BitSet[] two) {
        // Null buckets stand for empty ones. The result is as long as the longer input.
        final int newLength = Math.max(one.length, two.length);
        final int minLength = Math.min(one.length, two.length);
        final BitSet[] newSets = new BitSet[newLength];
        for (int i = 0; i < minLength; ++i) {
            final BitSet firstSet = one[i];
            final BitSet secondSet = two[i];
            if (secondSet == null) {
                newSets[i] = firstSet;
                continue;
            } else if (firstSet == null) {
                newSets[i] = secondSet;
                continue;
            }
            // both sets defined, union and save
            newSets[i] = (BitSet) firstSet.clone();
            newSets[i].or(secondSet);
        }
        final BitSet[] longer = one.length >= two.length ? one : two;
        // The tail beyond the shorter array is shared by reference with the longer input.
        System.arraycopy(longer, minLength, newSets, minLength,
                newLength - minLength);
        return newSets;
    }

    /**
     * Visits {@code count} values of the bitset array in increasing order,
     * starting with the value at position {@code start}.
     * @param sets the BitSet array
     * @param start the index of the first value to visit
     * @param count the number of values to visit
     * @param visitor called for each index
     */
    static void visitRange(final BitSet[] sets, final int start, final int count,
                           final IntVisitor visitor) {
        // num is the rank of the last value counted so far, -1 before any; last is exclusive.
        int num = -1;
        boolean advancing = true;
        final int last = start + count;
        final int setCount = sets.length;
        for (int i = 0; i < setCount; i++) {
            final BitSet set = sets[i];
            if (set == null) {
                continue;
            } else if (advancing) {
                // For the first numbers, we want to account for the offset but avoid visiting them.
                final int checkSize = num + set.cardinality();
                // Skip whole buckets whose last rank is below start without walking their bits.
                // For example, with start 5 and cardinalities 3 and 4, the first bucket ends at
                // rank 2 and is skipped, and ranks 5 and 6 of the second are visited.
                if (checkSize < start) {
                    num = checkSize;
                    continue;
                }
                advancing = false;
            }
            // This set must contain some numbers we want, gather from it.
            for (int bit = set.nextSetBit(0); bit >= 0;
                 bit = set.nextSetBit(bit + 1)) {
                ++num;
                if (num < start) {
                    continue;
                } else if (num >= last) {
                    return;
                }
                // Bucket index times 2048 plus the bit restores the value.
                final int value = (i << BITSET_SHIFT) + bit;
                visitor.visit(value);
            }
            if (num >= last) {
                return;
            }
        }
    }

    /**
     * Set the array starting at {@code position0} to the first set
     * values in the bitset.
     *
     * @param sets to iterate.
     * @param position0 position to start filling dest array from.
     * @param dest points to integer array for fill.
     * @return index of first empty location in the array, following the
     * ones copied.
     */
    static int fillFrom(final BitSet[] sets, final int position0,
                        final int[] dest) {
        final ArrayFiller filler = new ArrayFiller(dest);
        // At most dest.length values are written, starting at dest[0]; the return is how many were
        // written.
        visitRange(sets, position0, dest.length, filler);
        return filler.position;
    }

    /** Return the number of true elements in the array of sets. */
    static int cardinality(final BitSet[] sets) {
        int size = 0;
        for (final BitSet set : sets) {
            if (set == null) {
                continue;
            }
            size += set.cardinality();
        }
        return size;
    }

    /*
        The BitSet representation is an array of BitSets, "buckets" each containing
        BITSET_SIZE ints. Null entries represent a group of zeros.
     */

    /**
     * Whether the given value is set in the array of bitsets.
     * @param sets - bitset array
     * @param index - value to look up
     */
    static boolean containsBit(final BitSet[] sets, final int index) {
        // The unsigned shift maps a negative index to bucket 2^20 or above, so it is absent unless
        // the array is that long.
        int setIndex = index >>> BITSET_SHIFT;
        if (setIndex >= sets.length) {
            return false;
        }
        BitSet current = sets[setIndex];
        return current == null ? false : current.get(index & BITSET_MASK);
    }

    /** Return the first set value in the group of bitsets. */
    static int firstOf(final BitSet[] sets) {
        final LastValueVisitor finder = new LastValueVisitor();
        // Rank 0 is the smallest value; for an empty array nothing is visited.
        visitRange(sets, 0, 1, finder);
        return finder.v;
    }

    /** Return the greatest set value in the group of bitsets. */
    static int lastOf(final BitSet[] sets) {
        final LastValueVisitor finder = new LastValueVisitor();
        // Rank cardinality - 1 is the largest value.
        visitRange(sets, cardinality(sets) - 1, 1, finder);
        return finder.v;
    }

    /** Count non-null entries in input array. */
    static int nonNullCount(final BitSet[] sets) {
        // Counts allocated buckets, used by the size-based strategy.
        int sum = 0;
        for (final BitSet bitSet : sets) {
            if (bitSet != null) {
                sum += 1;
            }
        }
        return sum;
    }

    /**
     * Whether the value is a multiple of BITSET_SIZE.
     * @param value to check
     * @return true if the value is aligned to a bitset boundary
     */
    static boolean isAligned(final int value) {
        // For example, 0 and 4096 are aligned, while 4097 is not.
        return (value & BITSET_MASK) == 0;
    }

    /**
     * Returns a new array with the sets moved up by the given value, which must be
     * a non-negative multiple of BITSET_SIZE.
     *
     * @param sets - bitset array
     * @param offset - value to shift by
     * @return new array of bit sets, representing the shifted bits.
     */
    static BitSet[] shiftSets(final BitSet[] sets, int offset) {
        checkNonNegative(offset);
        if (!isAligned(offset)) {
            throw new IllegalArgumentException("Shit value must be a multiple of BITSET_SIZE(" + BITSET_SIZE + ").");
        }
        // A whole-bucket shift: 4096 prepends two null buckets. The BitSets are shared by
        // reference, not copied.
        final int movedSets = offset >>> BITSET_SHIFT;
        final BitSet[] moved = new BitSet[sets.length + movedSets];
        System.arraycopy(sets, 0, moved, movedSets, sets.length);
        return moved;
    }

    /* Make sure the given value is not negative. */
    static void checkNonNegative(final int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Shit value must not be negative (" + value + ").");
        }
    }
}
