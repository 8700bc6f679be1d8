package com.misalia.basis.i18n.locale;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * The locale of the running application, shared through injection, with the observers that
 * depend on it.
 */
@Singleton
public class LocaleContext {

    private final List<LocaleObserver> observers = new CopyOnWriteArrayList<>();
    private final Locale locale = Locale.getDefault();

    /**
     * Returns the given locale, or the default locale of the JVM when none is given.
     */
    public static Locale resolve(final Locale locale) {
        return locale != null ? locale : Locale.getDefault();
    }

    public Locale getLocale() {
        return locale;
    }

    public Locale getCurrentLocale() {
        return getLocale();
    }

    public void addObserver(final LocaleObserver observer) {
        observers.add(observer);
    }
}
