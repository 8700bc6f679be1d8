package com.misalia.basis.text.format;

import com.misalia.basis.common.locale.LocaleSetting;

import java.util.Locale;

/**
 * The language that the labels of a loaded item (a dimension's members) are shown and edited in:
 * one of the locales that texts are written in.
 */
public class LabelSetting {

    /** The first of the locales that texts are written in. */
    public static final LabelSetting DEFAULT = new LabelSetting(LocaleSetting.getSupportedLocales()[0]);

    private final Locale locale;

    public LabelSetting(Locale locale) {
        this.locale = locale;
    }

    /** The setting of the item; the default while there is none (nothing is loaded). */
    public static LabelSetting of(Source source) {
        return source == null ? DEFAULT : source.getLabelSetting();
    }

    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LabelSetting && this.locale.equals(((LabelSetting) other).locale);
    }

    @Override
    public int hashCode() {
        return this.locale.hashCode();
    }

    @Override
    public String toString() {
        return this.locale.toString();
    }

    /** What holds a label setting and a format setting (the data of a loaded dimension). */
    public interface Source {

        LabelSetting getLabelSetting();

        FormatSetting getFormatSetting();
    }
}
