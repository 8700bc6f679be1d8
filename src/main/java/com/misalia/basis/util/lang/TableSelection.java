package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * The key of a table's rows: the table they are made from and the number of times its rows were
 * replaced in place (so the rows are made again although the table is the same object).
 */
public final class TableSelection {

    private final Object table;
    private final int revision;

    public TableSelection(final Object table, final int revision) {
        this.table = table;
        this.revision = revision;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof TableSelection)) {
            return false;
        }
        final TableSelection other = (TableSelection) obj;
        return table == other.table && revision == other.revision;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(table), revision);
    }
}
