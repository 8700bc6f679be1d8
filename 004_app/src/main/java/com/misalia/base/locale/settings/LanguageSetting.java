package com.misalia.base.locale.settings;

import java.util.Locale;

import com.misalia.app.common.model.DimensionData;
import com.misalia.basis.common.locale.LocaleSetting;

/**
 * The language that the members' names of a dimension are edited in: one of the locales that texts
 * are written in.
 */
public final class LanguageSetting {

    /** The first of the locales that texts are written in. */
    public static final LanguageSetting DEFAULT = new LanguageSetting(LocaleSetting.getSupportedLocales()[0]);

    private final Locale locale;

    public LanguageSetting(Locale locale) {
        this.locale = locale;
    }

    /** The setting of the data; the default while there is none. */
    public static LanguageSetting of(DimensionData data) {
        return data == null ? DEFAULT : data.getLanguageSetting();
    }

    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LanguageSetting && this.locale.equals(((LanguageSetting) other).locale);
    }

    @Override
    public int hashCode() {
        return this.locale.hashCode();
    }

    @Override
    public String toString() {
        return this.locale.toString();
    }
}
