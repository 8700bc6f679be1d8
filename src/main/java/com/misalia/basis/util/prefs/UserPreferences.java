package com.misalia.basis.util.prefs;

import java.util.Locale;

import com.misalia.basis.util.lang.LocaleHelper;

/**
 * The user's preferences under one node, with the locale the user chose.
 */
public class UserPreferences extends Preferences {

    /** The key under which the chosen locale is stored, as Locale.toString() gives it ("ja", "en_US"). */
    public static final String LOCALE_KEY = "current_locale";

    public UserPreferences(final String path) {
        super(path);
    }

    public static UserPreferences forNode(final String path) {
        return new UserPreferences(path);
    }

    public static UserPreferences forPath(final String path) {
        return new UserPreferences(path);
    }

    /** The locale stored under "current_locale"; the JVM's default when none is stored. */
    public Locale getLocale() {
        final String tag = get(LOCALE_KEY, "");
        return tag.isEmpty() ? Locale.getDefault() : LocaleHelper.parse(tag);
    }
}
