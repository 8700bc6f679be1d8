package com.misalia.basis.model.data;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

/**
 * The names that values are shown under.
 */
public final class Names {

    private Names() {
    }

    /** The name of the value in the locale: its own text, else its label; null for null. */
    public static String displayName(final Object value, final Locale locale) {
        if (value == null) {
            return null;
        }
        if (value instanceof Localizable) {
            return ((Localizable) value).getText(locale);
        }
        if (value instanceof LocalizedString) {
            return ((LocalizedString) value).getText(locale);
        }
        if (value instanceof Labeled) {
            return String.valueOf(((Labeled) value).label());
        }
        return String.valueOf(value);
    }
}
