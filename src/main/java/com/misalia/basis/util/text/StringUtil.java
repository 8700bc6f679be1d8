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

    /** The value as text (see {@link TextUtil#valueOf(Object)}). */
    public static String valueOf(Object value) {
        return TextUtil.valueOf(value);
    }

    /** See {@link TextUtil#normalize(String)}. */
    public static String normalize(String text) {
        return TextUtil.normalize(text);
    }

    /** The value's text ({@link #valueOf(Object)}), normalized (the comparison rows). */
    public static String normalize(Object value) {
        return normalize(valueOf(value));
    }

    /** See {@link TextUtil#replace(String, String, String)}. */
    public static String replace(String text, String target, String replacement) {
        return TextUtil.replace(text, target, replacement);
    }
}
