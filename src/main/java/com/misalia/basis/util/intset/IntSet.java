package com.misalia.basis.util.intset;

/**
 * A subset of nonnegative integers.
 */
public interface IntSet {
    /**
     * Writes this IntSet into the given IntSetBuffer.
     *
     * @param buffer to write int set into.
     */
    void writeTo(IntSetBuffer buffer);

    /**
     * Adds a copy of this IntSet to the given IntSetBuffer.
     *
     * @param buffer to add current set to
     */
    void writeCopyTo(IntSetBuffer buffer);

    /**
     * Subtracts a copy of this IntSet from the given IntSetBuffer.
     *
     * @param buffer to remove elements from.
     */
    void writeBitsTo(IntSetBuffer buffer);

    /**
     * Apply the indicated visitor to iterate through the elements of this set
     * in increasing order.
     *  @param visitor to apply to values in this collection.
     *
     */
    void forEach(IntVisitor visitor);

    /**
     * Returns the smallest member of the set, or {@link Integer#MIN_VALUE} if the set is
     * empty.
     */
    int first();

    /** Returns the largest member of the set, or MinValue if the set is empty. */
    int last();

    /**
     * Returns the size of the set.
     *
     * @return number of elements stored in set.
     */
    int size();

    /** Return the elements as a new sorted integer array. */
    int[] toArray();

    /**
     * Copies elements of this set, starting at the given position, into dest.
     *
     * @param destPos position in this set of the first element to copy
     * @param dest array to copy data into
     * @return number of elements copied
     */
    int copyInto(int destPos, int[] dest);


    /** Indicates whether this is a view into an underlying buffer. */
    boolean isBufferView();

    /**
     * Access as mutable IntSetBuffer.
     *
     * @return this IntSet as an IntSetBuffer object
     */
    IntSetBuffer asBuffer();

    /**
     * Returns the most efficient immutable representation of this collection.
     * Returns the same instance if it is already that implementation.
     */
    AbstractIntSet optimize();

    /**
     * Return a new set equivalent to this one, shifted by the given amount.
     */
    IntSet shiftBy(int offset);

    /** Whether the given value is a member of this set. */
    boolean contains(int bit);
}
