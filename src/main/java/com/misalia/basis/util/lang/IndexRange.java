/*
 * Holds an inclusive pair of int indexes and derives its length, equality, hash and printed form
 * from those two values alone.
 */
package com.misalia.basis.util.lang;

/**
 * The indexes from start to end, both included.
 */
public final class IndexRange {

    private final int start;
    private final int end;

    public IndexRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /** end - start + 1; 0 when end is below start. */
    public int getLength() {
        // Both ends count, so start 2 and end 5 give 4; an end below the start (start 5, end 2
        // gives -2) is clamped to 0.
        return Math.max(0, end - start + 1);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IndexRange && ((IndexRange) obj).start == start && ((IndexRange) obj).end == end;
    }

    @Override
    public int hashCode() {
        return 31 * start + end;
    }

    @Override
    public String toString() {
        return "[" + start + ".." + end + "]";
    }
}
