package com.misalia.basis.util.lang;

import java.util.Locale;

/**
 * Helpers for locales.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Parses a locale written as a language tag ("ja-JP") or in the form of Locale.toString()
     * ("ja_JP").
     */
    public static Locale parse(final String text) {
        return Locale.forLanguageTag(text.replace('_', '-'));
    }
}
