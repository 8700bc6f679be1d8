package com.misalia.base.intl.choice;

import java.io.Serializable;
import java.util.Locale;

/**
 * The locale in which an account's report names are written: a user chooses it among the
 * supported locales.
 */
public final class ReportNameFormatter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Locale locale;

    private ReportNameFormatter(Locale locale) {
        this.locale = locale;
    }

    /** The formatter of the locale, or null for none. */
    public static ReportNameFormatter of(Locale locale) {
        return null == locale ? null : new ReportNameFormatter(locale);
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportNameFormatter && locale.equals(((ReportNameFormatter) other).locale);
    }

    @Override
    public int hashCode() {
        return locale.hashCode();
    }

    @Override
    public String toString() {
        return locale.toString();
    }
}
