/*
 * Immutable pair of integer column and row used as a cell key, with value equality and an ordering
 * that compares the row first.
 */
package com.misalia.app.common.document;

public class CellSpecKey {

    private final int column;
    private final int row;

    public CellSpecKey(final int column, final int row) {
        this.column = column;
        this.row = row;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getRow() {
        return this.row;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CellSpecKey)) {
            return false;
        }
        final CellSpecKey other = (CellSpecKey) obj;
        if (this.column != other.column) {
            return false;
        }
        if (this.row != other.row) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: column 2 and row 5 hash to 29*2+5 = 63. Equal keys always hash the same, but
        // distinct pairs can collide, e.g. (0,29) and (1,0) both give 29.
        return 29 * this.column + this.row;
    }

    /**
     * The class does not implement Comparable. The argument is cast, so anything that is not a
     * CellSpecKey throws ClassCastException.
     */
    public final int compareTo(Object o) {
        {
            final CellSpecKey other = (CellSpecKey) o;

            {
                return compareKeys(other);
            }

        }
    }

    // Orders by row first, then by column.
    private int compareKeys(final CellSpecKey other) {
        // Example: (c=9, r=1) sorts before (c=0, r=2) because the rows differ, and the column is
        // compared only on a tie.
        if (this.row < other.row) {
            return -1;
        } else if (this.row > other.row) {
            return 1;
        }

        if (this.column < other.column) {
            return -1;
        } else if (this.column > other.column) {
            return 1;
        }

        return 0;
    }

    @Override
    public final String toString() {
        return "CellSpecKey[" + "c=" + this.column + ", r="
                + this.row + "]";
    }

}
