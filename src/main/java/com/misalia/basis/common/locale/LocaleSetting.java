package com.misalia.basis.common.locale;

import java.util.Locale;

/**
 * The locale chosen for display, among the locales that texts are written in.
 */
public interface LocaleSetting {

    /**
     * The locales that texts are written in: Japanese and English.
     */
    static Locale[] getSupportedLocales() {
        return new Locale[] { Locale.JAPANESE, Locale.ENGLISH };
    }

    Locale getSelectedLocale();
}
