package com.misalia.basis.util.intset;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;

import java.util.BitSet;

/**
 * This is the buffer class for {@link IntSet}s.
 *
 */
public final class IntSetBuffer implements IntSet {

    /**
     * array of fixed length bitsets
     */
    private BitSet[] sets;
    /**
     * -1 to indicate need to refresh
     * other values are cached size
     * can be refreshed in incremental way, because
     * single additions/removals only change one bit.
     */
    private int cachedSize = 0;

    /**
     * Create a buffer with default capacity.
     */
    public IntSetBuffer() {
        // The default buffer starts with 16 block slots, which covers values 0 to 32767 before the
        // array has to grow.
        this(16);
    }

    /**
     * Create a buffer with the specified initial capacity.
     *
     * @param size initial number of blocks.
     */
    public IntSetBuffer(final int size) {
        // Each slot covers 2048 values, and blocks are created only when needed. A negative size
        // throws NegativeArraySizeException.
        this.sets = new BitSet[size];
    }

    /**
     * Create a buffer copied from another set.
     *
     * @param copyFrom the set to be copied.
     */
    public IntSetBuffer(final IntSet copyFrom) {
        this();
        // Starts from an empty 16-slot buffer and then adds every value of copyFrom.
        this.unionWith(copyFrom);
    }

    /**
     * {@inheritDoc}
     *
     * @return {@code true}.
     */
    @Override
    public boolean isBufferView() {
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@code this}.
     */
    @Override
    public IntSetBuffer asBuffer() {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(final int value) {
        return AbstractIntSet.containsBit(this.sets, value);
    }

    /**
     * Clear this buffer.
     */
    public void clear() {
        // reset all bitsets to null.
        for (int i = 0; i < this.sets.length; i++) {
            this.sets[i] = null;
        }
        // All blocks are null again, so the count is exactly 0 and not stale.
        this.resetSize();
    }

    /**
     * Check whether this buffer is empty.
     *
     * @return {@code true} if no block holds a value.
     */
    public boolean isEmpty() {
        for (final BitSet set : this.sets) {
            if (set != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keep only the values that are also contained in the given set.
     *
     * @param intersectTo the other set.
     */
    public void intersectWith(final IntSet intersectTo) {

        // The count is marked stale before handing over, because the other set may rewrite blocks
        // directly.
        this.invalidateSize();

        // The other set picks the operation that suits its own representation and calls back into
        // this buffer.
        intersectTo.writeTo(this);

    }

    /**
     * Add all values of the given set.
     *
     * @param unionTo the other set.
     */
    public void unionWith(final IntSet unionTo) {

        unionTo.writeCopyTo(this);

    }

    /**
     * Remove all values of the given set.
     *
     * @param otherSet the other set.
     */
    public void minusWith(final IntSet otherSet) {

        otherSet.writeBitsTo(this);

    }

    /**
     * Add a value to this set.
     *
     * @param v the new value to be inserted.
     */
    public void add(final int v) {

        // each block holds 2048 values
        final int block = v >>> 11;

        // The array grows to 1.75 times the needed block count so that nearby values do not force
        // another grow. For example, block 20 with 16 slots gives (20 + 1) * 1.75 = 36.75,
        // truncated to 36.
        if (block >= this.sets.length) {
            // expansion

            final BitSet[] buffer = new BitSet[(int) ((block + 1) * 1.75F)];
            System.arraycopy(this.sets, 0, buffer, 0, this.sets.length);
            this.sets = buffer;
        }

        // A null slot means no value in that 2048-value range.
        BitSet block_set = this.sets[block];
        if (block_set == null) {
            block_set = new BitSet();
            this.sets[block] = block_set;
        }

        // The low 11 bits pick the bit inside the block. For v = 5000 that is block 2 (5000 >>>
        // 11) and bit 904 (5000 - 4096).
        final int bit = v & 0x7ff;

        // A duplicate returns here before counting, so cachedSize rises only for new bits.
        if (block_set.get(bit)) {
            // the value already exists.
            return;
        }

        block_set.set(bit);

        this.incrementSize();

    }

    /**
     * Add the values from {@code from} to {@code to - 1} to this set.
     *
     * @param from lower bound (inclusive).
     * @param to   upper bound (exclusive).
     */
    public void addRange(final int from, final int to) {
        // Adding from the top down means the first add grows the array to fit the highest block,
        // so later adds never regrow it. An empty or reversed range adds nothing.
        for (int i = to - 1; i >= from; i--) {
            this.add(i);
        }
    }

    /**
     * Remove a value from this set.
     *
     * @param v the value to be removed.
     */
    public void remove(final int v) {

        final int block = v >>> 11;

        // Values beyond the allocated blocks cannot be present, so nothing changes.
        if (block >= this.sets.length) {
            return;
        }

        final BitSet block_set = this.sets[block];

        if (block_set == null) {
            return;
        }
        final int bit = v & 0x7ff;

        if (!block_set.get(bit)) {
            return;
        }
        block_set.clear(bit);
        // A block left empty is set back to null, which keeps isEmpty a plain null scan.
        if (block_set.isEmpty()) {
            this.sets[block] = null;
        }
        this.decrementSize();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {

        // -1 marks a count that went stale after a bulk operation. The blocks are recounted once
        // and the result is cached.
        if (this.cachedSize == -1) {
            this.cachedSize = AbstractIntSet.cardinality(this.sets);
        }
        return this.cachedSize;

    }

    /*
     * helper for cachedSize.
     */

    private void incrementSize() {
        // While the count is stale, single changes are left to the next full recount.
        if (this.cachedSize == -1) {
            // already invalidated anyway.
            return;
        }
        this.cachedSize++;
    }

    private void decrementSize() {
        if (this.cachedSize == -1) {
            // already invalidated anyway.
            return;
        }
        this.cachedSize--;
    }

    private void invalidateSize() {
        this.cachedSize = -1;
    }

    private void resetSize() {
        this.cachedSize = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(final IntSetBuffer buffer) {
        ByteUtils.checkNotNull(buffer, AbstractIntSet.THIS_CLASS, "intersectionTo",
                "buffer");
        // Passing the blocks lets the target intersect block by block.
        buffer.intersectWithSets(this.sets);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeCopyTo(final IntSetBuffer buffer) {
        ByteUtils.checkNotNull(buffer, AbstractIntSet.THIS_CLASS, "unionTo", "buffer");
        buffer.unionWithSets(this.sets);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeBitsTo(final IntSetBuffer buffer) {
        ByteUtils.checkNotNull(buffer, AbstractIntSet.THIS_CLASS, "minusTo", "buffer");
        buffer.minusWithSets(this.sets);
    }

    /*
     * Methods for add remove, begin.
     * These are package local.
     */

    /**
     * Keep only the values of {@code src} that this set already contains.
     *
     * @param src the values to be checked.
     */
    void assignFrom(final int[] src) {

        // Membership has to be recorded here, before the blocks are replaced below.
        final boolean[] originalStatus = new boolean[src.length];

        int pos = 0;
        for (final int value : src) {
            originalStatus[pos++] = this.contains(value);
        }

        // The buffer starts over from one slot. add grows the array as needed and counts up from
        // 0.
        this.sets = new BitSet[1];
        this.resetSize();

        // If src is ascending, walking it backwards adds the highest block first, so the array
        // grows once. Duplicates in src are ignored by add.
        for (int i = src.length - 1; i >= 0; i--) {
            if (originalStatus[i]) {
                this.add(src[i]);
            }
        }
    }

    /**
     * Intersect the blocks of this buffer with the given blocks.
     *
     * @param sets blocks of the other set.
     */
    void intersectWithSets(final BitSet[] sets) {

        // Blocks change in place here, so the next size() recounts.
        this.invalidateSize();

        final int cm = Math.min(this.sets.length, sets.length);

        for (int i = 0; i < cm; i++) {
            final BitSet from = this.sets[i];
            final BitSet to = sets[i];
            if (from != null) {
                if (to == null) {
                    this.sets[i] = null;
                } else {
                    // and() changes only this buffer's block; the other block is only read.
                    from.and(to);
                    if (from.isEmpty()) {
                        this.sets[i] = null;
                    }
                }
            }
        }

        // The other set has no blocks past cm, so no value there can remain.
        for (int i = cm; i < this.sets.length; i++) {
            this.sets[i] = null;
        }

    }

    void addAll(final int[] values) {
        // Walking backwards adds the highest value of ascending input first, so the array grows at
        // most once.
        for (int i = values.length - 1; i >= 0; i--) {
            this.add(values[i]);
        }

    }

    /**
     * Add the given blocks to the blocks of this buffer.
     *
     * @param sets blocks of the other set.
     */
    void unionWithSets(final BitSet[] sets) {

        this.invalidateSize();

        final int cm = Math.min(this.sets.length, sets.length);

        for (int i = 0; i < cm; i++) {
            final BitSet from = this.sets[i];
            final BitSet to = sets[i];

            if (to != null) {
                if (from == null) {
                    // The block is cloned so this buffer never shares a BitSet that its own
                    // and/or/andNot would later change inside the other set.
                    this.sets[i] = (BitSet) to.clone();
                } else {
                    from.or(to);
                }
            }
        }

        // Blocks past this buffer's length are cloned into a new array of exactly the other set's
        // length.
        if (this.sets.length < sets.length) {
            final int offset = this.sets.length;
            final BitSet[] n = new BitSet[sets.length];
            System.arraycopy(this.sets, 0, n, 0, this.sets.length);
            for (int i = offset; i < n.length; i++) {
                if (sets[i] != null) {
                    n[i] = (BitSet) sets[i].clone();
                }
            }
            this.sets = n;
        }

    }

    void removeAll(final int[] values) {

        // Values that are absent or lie beyond the blocks are ignored by remove.
        for (final int value : values) {
            this.remove(value);
        }

    }

    /**
     * Remove the given blocks from the blocks of this buffer.
     *
     * @param sets blocks of the other set.
     */
    void minusWithSets(final BitSet[] sets) {

        this.invalidateSize();

        final int cm = Math.min(this.sets.length, sets.length);

        for (int i = 0; i < cm; i++) {
            final BitSet from = this.sets[i];
            final BitSet to = sets[i];

            // A missing block on either side leaves nothing to remove. Blocks past cm are left as
            // they are.
            if (from == null || to == null) {
                continue;
            }
            from.andNot(to);

            if (from.isEmpty()) {
                this.sets[i] = null;
            }

        }

    }

    /*
     * Methods for add remove, end.
     */

    /**
     * Detach bitsets from this buffer and return the result as a non-buffer
     * bitset-based {@link IntSet}.
     *
     * @return the extracted {@link BitSetIntSet}.
     */

    BitSetIntSet detach() {
        // The blocks go to the new set and this buffer drops its reference, so the buffer must not
        // be used afterwards.
        final BitSetIntSet result = new BitSetIntSet(this.sets);
        this.sets = null;
        return result;
    }

    /**
     * Convert the contents of this buffer to a non-buffer {@link IntSet} with
     * the specified strategy
     *
     * @param strategy the strategy of conversion.
     * @return the converted {@link IntSet}.
     */
    public AbstractIntSet toIntSet(final IntSetStrategy strategy) {
        // Consumes this buffer through detach.
        return this.detach().convert(strategy);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractIntSet optimize() {
        return this.toIntSet(AbstractIntSet.getDefaultStrategy());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IntSet shiftBy(final int diff) {
        AbstractIntSet ret;

        // Both branches leave the buffer without blocks; only the returned set holds the values.
        if (AbstractIntSet.isAligned(diff)) {
            ret = new BitSetIntSet(AbstractIntSet.shiftSets(this.sets, diff));

        } else {
            ret = this.detach().shiftedCopy(diff);

        }

        // after this, no manipulation is allowed.
        this.sets = null;
        return ret;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int first() {
        return AbstractIntSet.firstOf(this.sets);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int last() {
        return AbstractIntSet.lastOf(this.sets);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void forEach(final IntVisitor visitor) {
        AbstractIntSet.visitRange(this.sets, 0, this.size(), visitor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int[] toArray() {
        // size() may trigger a full recount when the count is stale.
        final int[] ret = new int[this.size()];
        this.copyInto(0, ret);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int copyInto(final int index, final int[] array) {
        return AbstractIntSet.fillFrom(this.sets, index, array);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IntSet.Buffer[");
        final String content = TextUtils.joinInts(this.toArray());
        sb.append(content);
        sb.append("]");
        return sb.toString();
    }

}
