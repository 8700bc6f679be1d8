package com.misalia.basis.util.text;

/**
 * Checks on strings that may be null.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(final String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Same as isEmpty.
     */
    public static boolean isNullOrEmpty(final String text) {
        return isEmpty(text);
    }
}
