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

    /** The text repeated the given number of times; empty for none. */
    public static String repeat(final String text, final int count) {
        return com.misalia.basis.util.text.TextUtil.repeat(text, count);
    }

    /** The value as text (TextUtil.asString); null for null. */
    public static String toText(final Object value) {
        return com.misalia.basis.util.text.TextUtil.asString(value);
    }
}
