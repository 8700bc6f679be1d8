/*
 * Generic counterpart of ChunkedIntList that also supports writing at arbitrary positions,
 * copying, and counting non-null entries. Elements live in power-of-two chunks addressed through
 * chunkOf and offsetOf, and an add cursor (chunkIndex, offset, chunk) tracks the last written
 * slot. set beyond the end moves the size forward and allocates the chunks in between, leaving the
 * skipped slots null, which count and indices pass over. chunkShift is shared with ChunkedIntList,
 * so both kinds of list size their chunks the same way.
 */
package com.misalia.basis.util.collections;

import java.util.Arrays;

import com.misalia.basis.util.codec.ByteUtils;

/**
 * An array list like structure that stores its elements in fixed-size chunks.
 */
public final class ChunkedObjectList<T> {

    private static final int MAX_SHIFT = 16;
    private static final int SHIFT_LIMIT = 1 << MAX_SHIFT;
    private static final int INITIAL_CHUNKS = 256;

    private Object[][] chunks;
    private final int chunkShift;
    private final int chunkSize;
    private final int chunkMask;
    private int size;
    private int chunkIndex;
    private int offset;
    private Object[] chunk;

    public ChunkedObjectList(int chunkCapacity) {
        this(chunkCapacity, INITIAL_CHUNKS);
    }

    public ChunkedObjectList(int chunkCapacity, int initialChunks) {
        this.chunkShift = chunkShift(chunkCapacity);
        this.chunkSize = 2 << (this.chunkShift - 1);
        this.chunkMask = chunkSize - 1;
        this.chunks = new Object[initialChunks][];
        this.size = 0;
        this.chunkIndex = -1;
        this.offset = this.chunkSize - 1;
        this.chunk = null;
    }

    public ChunkedObjectList<T> copy() {
        // Passing chunkSize, which is a power of two, makes chunkShift return the same shift, so
        // the copy addresses elements identically.
        final ChunkedObjectList<T> list = new ChunkedObjectList<>(this.chunkSize, INITIAL_CHUNKS);
        list.chunks = copyChunks(this.chunks);
        list.size = this.size;
        list.chunkIndex = this.chunkIndex;
        list.offset = this.offset;
        // A list that never stored anything still has chunkIndex -1 and no current chunk to point
        // at.
        if (list.chunkIndex >= 0) {
            list.chunk = list.chunks[list.chunkIndex];
        }
        return list;
    }

    /**
     * Copies the slots of each allocated chunk but not the elements themselves; unallocated chunk
     * slots stay null in the result.
     */
    private Object[][] copyChunks(Object[][] chunks) {
        final Object[][] result = new Object[chunks.length][];
        int index = 0;
        for (Object[] chunk : chunks) {
            if (chunk != null) {
                final Object[] chunkCopy = new Object[chunk.length];
                System.arraycopy(chunk, 0, chunkCopy, 0, chunk.length);
                result[index] = chunkCopy;
            }
            index++;
        }
        return result;
    }

    /**
     * The result keeps this list's size and chunk layout while every slot reads as null, so its
     * count() is zero.
     */
    public ChunkedObjectList<T> emptyCopy() {
        final ChunkedObjectList<T> copy = this.copy();
        for (Object[] chunk : copy.chunks) {
            if (chunk != null) {
                // release the copied references
                Arrays.fill(chunk, null);
            }
        }
        return copy;
    }

    int capacity() {
        return chunkSize;
    }

    /**
     * Returns the smallest i from 1 to 16 with 2^i at least chunkCapacity, capped at 16; e.g. 1000
     * gives 10 (1024 slots), 0 or 1 gives 1, and 100000 gives 16.
     */
    static int chunkShift(int chunkCapacity) {
        if (chunkCapacity >= SHIFT_LIMIT) {
            return MAX_SHIFT;
        }
        for (int i = 1; i <= MAX_SHIFT; i++) {
            if (1 << i >= chunkCapacity) {
                return i;
            }
        }
        return MAX_SHIFT;
    }

    public int size() {
        return size;
    }

    public T get(int index) {
        // Reads at or past the end yield null rather than an exception.
        if (index >= size) {
            return null;
        }
        int chunkIndex = chunkOf(index);
        int offset = offsetOf(index);
        return (T) chunks[chunkIndex][offset];
    }

    public void set(int index, T item) {
        // index == size appends; any other index writes in place, first extending the list when
        // index lies beyond its end.
        if (index == size) {
            add(item);
        } else {
            this.ensureCapacity(index);
            int chunkIndex = chunkOf(index);
            int offset = offsetOf(index);
            chunks[chunkIndex][offset] = item;
        }
    }

    public int add(T item) {
        offset++;
        if (offset == chunkSize) {
            chunkIndex++;
            offset = 0;
            if (chunkIndex == chunks.length) {
                growChunks(chunks.length + (chunks.length >> 1) + 1);
            }
            chunk = new Object[chunkSize];
            chunks[chunkIndex] = chunk;
        }
        chunk[offset] = item;
        return size++;
    }

    /**
     * Lists the positions below size that hold non-null values in ascending order; the array is
     * sized by count(), so both walks must agree on which slots qualify.
     */
    public int[] indices() {
        int[] result = new int[count()];
        int size = this.size;
        int entries = 0;
        int index = 0;
        for (Object[] chunk : this.chunks) {
            if (chunk == null) {
                // Chunks are allocated in order, so the first missing chunk ends the walk.
                return result;
            }
            for (Object value : chunk) {
                if (index == size) {
                    return result;
                }
                if (value != null) {
                    result[entries++] = index;
                }
                index++;
            }
        }
        return result;
    }

    /**
     * Counts non-null slots among the first size positions; index is incremented before the check
     * so exactly size slots are examined.
     */
    int count() {
        int size = this.size;
        int entries = 0;
        int index = 0;
        for (Object[] chunk : this.chunks) {
            if (chunk == null) {
                return entries;
            }
            for (Object value : chunk) {
                index++;
                if (index > size) {
                    return entries;
                }
                if (value != null) {
                    entries++;
                }
            }
        }
        return entries;
    }

    /**
     * Only ever moves the size forward: e.g. with 1024-slot chunks, size 10 and index 3000
     * allocates chunks 1 and 2, sets size to 3001 and the cursor to chunk 2, offset 952, so the
     * next add writes position 3001.
     */
    private void ensureCapacity(int index) {
        if (index >= size) {
            int chunkIndex = chunkOf(index);
            if (chunkIndex >= chunks.length) {
                growChunks(chunkIndex + (chunks.length >> 1) + 1);
            }
            if (chunkIndex > this.chunkIndex) {
                for (int i = this.chunkIndex + 1; i <= chunkIndex; i++) {
                    chunks[i] = new Object[chunkSize];
                }
            }
            size = index + 1;
            this.chunkIndex = chunkIndex;
            offset = offsetOf(index);
            chunk = chunks[this.chunkIndex];
        }
    }

    private void growChunks(int size) {
        final Object[][] chunks = new Object[size][];
        System.arraycopy(this.chunks, 0, chunks, 0, this.chunks.length);
        this.chunks = chunks;
    }

    int offsetOf(int index) {
        return index & chunkMask;
    }

    int chunkOf(int index) {
        return index >>> chunkShift;
    }

    public boolean sameContents(ChunkedObjectList other) {
        // get returns null past a list's size, so positions beyond the shorter list are compared
        // as null against the longer one.
        int size = Math.max(other.size, this.size);
        for (int entries = 0; entries < size; entries++) {
            if (ByteUtils.notEqual(other.get(entries), get(entries))) {
                return false;
            }
        }
        return true;
    }
}
