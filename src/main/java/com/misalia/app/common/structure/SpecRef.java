package com.misalia.app.common.structure;

import java.util.Objects;

/**
 * The cell of a document's grid at a row and a column, by their keys; two refs to the same row and
 * column are equal.
 */
public final class SpecRef {

    private final Object rowKey;
    private final Object columnKey;

    public SpecRef(Object rowKey, Object columnKey) {
        this.rowKey = rowKey;
        this.columnKey = columnKey;
    }

    public Object getRowKey() {
        return rowKey;
    }

    public Object getColumnKey() {
        return columnKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpecRef)) {
            return false;
        }
        SpecRef ref = (SpecRef) other;
        return Objects.equals(rowKey, ref.rowKey) && Objects.equals(columnKey, ref.columnKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rowKey, columnKey);
    }

    @Override
    public String toString() {
        return "[" + rowKey + ", " + columnKey + "]";
    }
}
