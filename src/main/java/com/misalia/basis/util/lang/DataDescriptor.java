package com.misalia.basis.util.lang;

import java.util.Objects;

/**
 * The key of a table's rows: the data they are made from and the number of times that data was
 * changed in place (so the rows are made again although the data is the same object).
 */
public final class DataDescriptor {

    private final Object data;
    private final int revision;

    public DataDescriptor(final Object data, final int revision) {
        this.data = data;
        this.revision = revision;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof DataDescriptor)) {
            return false;
        }
        final DataDescriptor other = (DataDescriptor) obj;
        return data == other.data && revision == other.revision;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(data), revision);
    }
}
