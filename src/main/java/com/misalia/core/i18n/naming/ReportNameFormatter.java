package com.misalia.core.i18n.naming;

import java.util.Locale;

import com.misalia.basis.label.LocalizedString;

/**
 * The name of a report or document as a title shows it in a locale.
 */
public final class ReportNameFormatter {

    private ReportNameFormatter() {
    }

    /** The name's text in the locale; null for no name. */
    public static String format(LocalizedString name, Locale locale) {
        return LocalizedString.textOf(name, locale);
    }
}
