package com.misalia.base.intl.choice;

import java.util.Locale;

/**
 * The choice of the locale that an account's report names are written in, as a combo box of the
 * supported locales shows and changes it.
 */
public interface ReportNameChoice {

    /** The chosen formatter, or null. */
    ReportNameFormatter getFormatter();

    /** Chooses the formatter of the locale (null: none). */
    void select(Locale locale);

    boolean isEditable();

    /** Whether no locale may be chosen. */
    boolean isEmptyAllowed();

    /** The locales to choose from. */
    Locale[] getLocales();
}
