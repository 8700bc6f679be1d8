package com.misalia.basis.util.text;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * Text helpers for the expression language, and the null-safe comparisons that the client
 * models make of their values.
 */
public final class Strings {

    /** Orders comparable values (a table column's) in their natural order; null comes first. */
    public static final java.util.Comparator<Object> NATURAL_ORDER = com.misalia.basis.util.lang.NullSafe.COMPARATOR;

    /** The natural order, as the account tables' comparators sort by it. */
    public static final java.util.Comparator<Object> COMPARATOR = NATURAL_ORDER;

    /** The character set of the texts that the clients store in their own files. */
    public static final java.nio.charset.Charset CHARSET = Charsets.DEFAULT;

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

    /** Whether both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean equalValues(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean equalKeys(Object a, Object b) {
        return equal(a, b);
    }

    /** Whether a and b are not {@link #equal}. */
    public static boolean differ(Object a, Object b) {
        return !equal(a, b);
    }

    public static boolean differs(Object a, Object b) {
        return differ(a, b);
    }

    public static boolean notEqual(Object a, Object b) {
        return differ(a, b);
    }

    public static boolean isDifferent(Object a, Object b) {
        return differ(a, b);
    }

    /** The value, or the fallback when it is null. */
    public static <T> T defaultIfNull(T value, T fallback) {
        return ObjectUtil.defaultIfNull(value, fallback);
    }

    /** The text repeated count times; none for a count of 0 or less. */
    public static String repeat(String text, int count) {
        return TextUtil.repeat(text, count);
    }

    /** The lines of the text, split at "\n", "\r\n" or "\r". */
    public static String[] splitLines(String text) {
        return TextUtil.splitLines(text);
    }

    /**
     * The value; a null value throws an IllegalArgumentException that names the field and the
     * class of its owner.
     */
    public static <T> T requireNonNull(T value, Class<?> owner, String ownerName, String fieldName) {
        if (value == null) {
            throw new IllegalArgumentException(ownerName + "." + fieldName + " must not be null ("
                    + (owner == null ? ownerName : owner.getName()) + ")");
        }
        return value;
    }
}
