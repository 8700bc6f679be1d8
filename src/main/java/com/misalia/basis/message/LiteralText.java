/*
 * Text fixed at construction. getText ignores the locale and returns the same string, which may be
 * null. The supported locales list holds only English.
 */
package com.misalia.basis.message;

import java.io.Serializable;
import java.util.Locale;

public class LiteralText implements LocalizedText, Serializable {

    private final String text;

    public LiteralText(String text) {
        this.text = text;
    }

    @Override
    public String getText(Locale locale) {
        return this.text;
    }

    public String[] getSupportedLocales() {
        return new String[]{Locale.ENGLISH.toString()};
    }
}
