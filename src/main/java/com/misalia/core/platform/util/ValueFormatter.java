package com.misalia.core.platform.util;

/**
 * The text that a value is shown as on a browser's button (the browser panels).
 */
public final class ValueFormatter {

    private ValueFormatter() {
    }

    /** The value's text; null for null. */
    public static String format(Object value) {
        return value == null ? null : value.toString();
    }
}
