package com.misalia.basis.util.codec;

import java.util.Locale;

/**
 * Reads a locale back from its Locale.toString() form.
 */
public final class LocaleParser {

    private LocaleParser() {
    }

    /**
     * "fr_CA" gives Locale.CANADA_FRENCH, "en" gives Locale.ENGLISH; null gives null.
     */
    public static Locale parse(final String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
