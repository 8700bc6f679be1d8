/*
 * Appends ints to a growable list kept in fixed power-of-two chunks, so adding never copies
 * existing elements; only the outer array of chunk references is ever enlarged. A flat position
 * splits into a chunk number from its high bits (chunkOf) and an offset from its low bits
 * (offsetOf), and callers may read either by flat index or by that pair. add keeps a cursor
 * (chunkIndex, offset, chunk) on the last written slot and allocates a fresh chunk when the cursor
 * passes a chunk's end.
 */
package com.misalia.basis.util.collections;

public final class ChunkedIntList {

    private static final int INITIAL_CHUNKS = 256;

    private int[][] chunks;
    private final int chunkShift;
    private final int chunkSize;
    private final int chunkMask;
    private int size;
    private int chunkIndex;
    private int offset;
    private int[] chunk;

    public ChunkedIntList(int chunkCapacity) {
        this(chunkCapacity, INITIAL_CHUNKS);
    }

    public ChunkedIntList(int chunkCapacity, int initialChunks) {
        this.chunkShift = chunkShift(chunkCapacity);
        // Equal to 1 << chunkShift; e.g. a shift of 10 gives 1024 slots per chunk and a mask of
        // 1023, so position 2500 is chunk 2, offset 452.
        this.chunkSize = 2 << (this.chunkShift - 1);
        this.chunkMask = chunkSize - 1;
        this.chunks = new int[initialChunks][];
        this.size = 0;
        // The cursor starts one slot before chunk 0, so the first add rolls over and allocates
        // that chunk.
        this.chunkIndex = -1;
        this.offset = this.chunkSize - 1;
        this.chunk = null;
    }

    private static int chunkShift(int chunkCapacity) {
        return ChunkedObjectList.chunkShift(chunkCapacity);
    }

    public int capacity() {
        return chunkSize;
    }

    public int size() {
        return size;
    }

    public int get(int index) {
        int chunkIndex = chunkOf(index);
        int offset = offsetOf(index);
        return chunks[chunkIndex][offset];
    }

    public int get(int chunkIndex, int offset) {
        return chunks[chunkIndex][offset];
    }

    public int add(int item) {
        offset++;
        if (offset == chunkSize) {
            chunkIndex++;
            offset = 0;
            if (chunkIndex == chunks.length) {
                // The outer array grows by about half plus one, e.g. from 256 to 385 chunk slots.
                growChunks(chunks.length + (chunks.length >> 1) + 1);
            }
            chunk = new int[chunkSize];
            chunks[chunkIndex] = chunk;
        }
        chunk[offset] = item;
        return size++;
    }

    public void ensureCapacity(int items) {
        // Enough free slots remain in the current chunk, so no new chunk slot can be needed.
        if (chunkSize - offset - 1 > items) {
            return;
        }
        int chunkIndex = chunkOf(size + items - 1);
        if (chunkIndex < chunks.length) {
            return;
        }
        growChunks(chunkIndex + (chunkIndex >> 1) + 1);
    }

    private void growChunks(int size) {
        final int[][] chunks = new int[size][];
        System.arraycopy(this.chunks, 0, chunks, 0, this.chunks.length);
        this.chunks = chunks;
    }

    public int offsetOf(int index) {
        return index & chunkMask;
    }

    public int chunkOf(int index) {
        return index >>> chunkShift;
    }

    /**
     * Copies length ints starting at flat position start into target from target[0], splitting at
     * chunk ends; e.g. with 1024-slot chunks, start 1000 and length 100 copy 24 ints from chunk 0,
     * then 76 from chunk 1 into target[24].
     */
    public void copyTo(int start, int length, int[] target) {
        int chunkIndex = chunkOf(start);
        int offset = offsetOf(start);
        if (offset + length < chunkSize) {
            System.arraycopy(chunks[chunkIndex], offset, target, 0, length);
        } else {
            int rest = length;
            while (true) {
                int part = Math.min(rest, chunkSize - offset);
                System.arraycopy(chunks[chunkIndex], offset, target, length - rest, part);
                if (part == rest) {
                    return;
                }
                chunkIndex++;
                offset = 0;
                rest -= part;
            }
        }
    }
}
