package com.misalia.base.model.dimension;

import java.util.Locale;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * The name of a thing in a locale, as the spreadsheet link writes it.
 */
public final class Localizer {

    private Localizer() {
    }

    /**
     * The text of a name (a member's, a user's, a localized text) in the locale; null for no name.
     */
    public static String nameOf(final Object named, final Locale locale) {
        if (named == null) {
            return null;
        }
        if (named instanceof DimensionMember) {
            return nameOf(((DimensionMember) named).getName(), locale);
        }
        if (named instanceof BaseLocalizedText) {
            return ((BaseLocalizedText) named).textFor(locale);
        }
        if (named instanceof com.misalia.basis.model.entry.Named) {
            return nameOf(((com.misalia.basis.model.entry.Named) named).getName(), locale);
        }
        return String.valueOf(named);
    }
}
