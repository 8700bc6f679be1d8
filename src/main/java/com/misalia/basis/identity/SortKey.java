package com.misalia.basis.identity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The key by which a table orders and filters its entries: the entry's label text, compared as
 * text; a key without text sorts first.
 */
public final class SortKey implements Comparable<SortKey>, Serializable {

    private static final long serialVersionUID = 1L;

    private final String text;

    public SortKey(final Object value) {
        this.text = value == null ? null : value.toString();
    }

    @Override
    public int compareTo(final SortKey other) {
        if (Objects.equals(text, other.text)) {
            return 0;
        }
        if (text == null) {
            return -1;
        }
        return other.text == null ? 1 : text.compareTo(other.text);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof SortKey && Objects.equals(text, ((SortKey) obj).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
