package com.misalia.basis.core.locale;

import java.util.Locale;

/**
 * Picks, among values tagged with locales, the one for a locale.
 */
public final class LocaleSelector {

    private LocaleSelector() {
    }

    /**
     * The value whose tag (Locale.toString form, as "ja" or "en_US") is the locale; else the one
     * whose tag is its language; else the one with the empty tag; else fallback.
     */
    public static Object select(String[] tags, Object[] values, Locale locale, Object fallback) {
        if (locale != null) {
            final int exact = indexOf(tags, locale.toString());
            if (exact >= 0) {
                return values[exact];
            }
            final int language = indexOf(tags, locale.getLanguage());
            if (language >= 0) {
                return values[language];
            }
        }
        final int none = indexOf(tags, "");
        return none >= 0 ? values[none] : fallback;
    }

    private static int indexOf(String[] tags, String tag) {
        for (int i = 0; i < tags.length; i++) {
            if (tag.equals(tags[i])) {
                return i;
            }
        }
        return -1;
    }
}
