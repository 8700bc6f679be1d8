package com.misalia.basis.execution;

import java.io.Serializable;

/**
 * A text as a value, such as the names of a table's rows, one line per row.
 */
public final class Text implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    private Text(final String value) {
        this.value = value;
    }

    /** The text of the string; null gives null. */
    public static Text of(final String value) {
        return value == null ? null : new Text(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
