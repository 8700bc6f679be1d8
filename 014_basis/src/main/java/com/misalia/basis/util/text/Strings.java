package com.misalia.basis.util.text;

import com.misalia.basis.util.lang.Charsets;

/**
 * Text helpers for the expression language.
 */
public final class Strings {

    private Strings() {
    }

    /** The text in NFKC form without surrounding white space; null gives "". */
    public static String normalize(String text) {
        return Charsets.normalize(text);
    }

    /** toString of value, or null for null. */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
