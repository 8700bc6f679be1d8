package com.misalia.base.model.types;

import java.io.Serializable;
import java.util.Objects;

/**
 * The code that a new item is known by, as a user types it: the text without surrounding blanks;
 * there is none for empty text.
 */
public final class TypeCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String code;

    private TypeCode(final String code) {
        this.code = code;
    }

    /** The code of the text; null for null or blank text. */
    public static TypeCode of(final String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return new TypeCode(text.trim());
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof TypeCode && ((TypeCode) other).code.equals(code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    @Override
    public String toString() {
        return code;
    }
}
