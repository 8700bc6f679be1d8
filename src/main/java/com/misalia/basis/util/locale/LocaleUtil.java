package com.misalia.basis.util.locale;

import com.misalia.basis.util.lang.LocaleHelper;

import java.util.Locale;

/**
 * The locale of the current thread, in which the work it runs for a user shows its messages.
 */
public final class LocaleUtil {

    private static final ThreadLocal<Locale> locale = new ThreadLocal<>();

    private LocaleUtil() {
    }

    /**
     * @param tag the locale in its Locale.toString() form, such as "ja_JP"
     */
    public static void setLocale(final String tag) {
        locale.set(LocaleHelper.parse(tag));
    }

    /**
     * @return the locale set on this thread, else the default locale
     */
    public static Locale getLocale() {
        final Locale current = locale.get();
        return current != null ? current : Locale.getDefault();
    }
}
