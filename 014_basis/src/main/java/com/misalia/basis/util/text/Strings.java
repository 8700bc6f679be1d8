package com.misalia.basis.util.text;

import com.misalia.basis.util.codec.TextUtils;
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

    /**
     * The text of value for a quoted CSV field: line ends, tabs and backslashes as backslash
     * escapes (TextUtils.escapeTo), double quotes doubled; null gives "".
     */
    public static String escape(Object value) {
        return value == null ? "" : TextUtils.escapeCsvQuotes(TextUtils.escapeToString(value.toString()));
    }

    /** Reverses the backslash escapes of escape (the CSV reader undoes the doubled quotes). */
    public static String unescape(String text) {
        return TextUtils.unescape(text);
    }
}
