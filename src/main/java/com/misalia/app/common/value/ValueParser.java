package com.misalia.app.common.value;

/**
 * Reads the value that a text field gives.
 */
public final class ValueParser {

    private ValueParser() {
    }

    /** The text as the value it gives: the text without its trailing blanks; null for null. */
    public static String parse(final String text) {
        return text == null ? null : text.stripTrailing();
    }
}
