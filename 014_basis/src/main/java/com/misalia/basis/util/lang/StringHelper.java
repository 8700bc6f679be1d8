package com.misalia.basis.util.lang;

/**
 * Helpers for strings.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Returns null for a null or empty text, the text itself otherwise.
     */
    public static String toNullIfEmpty(final String text) {
        return text == null || text.isEmpty() ? null : text;
    }
}
