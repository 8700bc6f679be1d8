package com.misalia.basis.i18n.locale;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.basis.messages.MessageContext;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * The locale of the running application, shared through injection, with the observers that
 * depend on it. The clients reach the same object as their {@link BundleLoader},
 * {@link Localizer} or {@link AppContext}: a caption bundle made over any of them reads its texts
 * in this locale, and a change of the locale reaches every observer and listener.
 */
@Singleton
public class LocaleContext implements DocumentSource, BundleLoader, Localizer, AppContext, MessageContext,
        com.misalia.basis.data.source.DataSource,
        com.misalia.basis.runtime.session.ClientSession {

    /** The preference that holds the locale the user chose. */
    public static final String CURRENT_LOCALE_KEY = "current_locale";

    private final List<LocaleObserver> observers = new CopyOnWriteArrayList<>();
    private final List<ChangeListener2> listeners = new CopyOnWriteArrayList<>();
    private volatile Locale locale;
    /** Where a chosen locale is stored; none for a context made without preferences. */
    private Preferences preferences;
    private volatile List<Locale> locales = Arrays.asList(LocaleSetting.getSupportedLocales());

    public LocaleContext() {
        this(Locale.getDefault());
    }

    public LocaleContext(final Locale locale) {
        this.locale = resolve(locale);
    }

    /**
     * A context whose locale, when the user changes it, is stored in the preferences under
     * "current_locale" (as Locale.toString() gives it), where the next start reads it back.
     */
    public LocaleContext(final Preferences preferences, final Locale locale) {
        this(locale);
        this.preferences = preferences;
    }

    /**
     * Returns the given locale, or the default locale of the JVM when none is given.
     */
    public static Locale resolve(final Locale locale) {
        return locale != null ? locale : Locale.getDefault();
    }

    /** The options that documents are shown with in this context: its locale. */
    public Object getOptions() {
        return getLocale();
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    /** The locale that entered names are tied to: the language. */
    public Locale getBase() {
        return getLanguage();
    }

    /** The language that the captions are read in: the current locale. */
    public Locale getLanguage() {
        return getLocale();
    }

    public Locale getCurrentLocale() {
        return getLocale();
    }

    /** The locale that texts are shown in. */
    @Override
    public Locale getDisplayLocale() {
        return getLocale();
    }

    @Override
    public LocaleContext getLocaleContext() {
        return this;
    }

    /**
     * Shows the texts in the given locale (the JVM default when null): when it differs from the
     * locale held, every observer and listener is told.
     */
    @Override
    public void setLocale(final Locale locale) {
        final Locale next = resolve(locale);
        if (next.equals(this.locale)) {
            return;
        }
        this.locale = next;
        if (preferences != null) {
            preferences.put(CURRENT_LOCALE_KEY, next.toString());
        }
        refresh();
    }

    /** The locales the user may choose from. */
    @Override
    public List<Locale> getLocales() {
        return locales;
    }

    @Override
    public void setLocales(final Locale... locales) {
        this.locales = locales == null ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(locales)));
    }

    /** The same, from a list (the system's languages once the settings are saved). */
    @Override
    public void setLocales(final List<Locale> locales) {
        setLocales(locales == null ? null : locales.toArray(new Locale[0]));
    }

    /** The captions of the bundle class (a resource bundle of the same name), read in this locale. */
    @Override
    public CaptionBundle getBundle(final Class<?> bundleClass) {
        return new CaptionBundle(bundleClass, this);
    }

    @Override
    public CaptionBundle getCaptions(final Class<?> bundleClass) {
        return getBundle(bundleClass);
    }

    @Override
    public CaptionBundle loadBundle(final Class<?> bundleClass) {
        return getBundle(bundleClass);
    }

    public void addObserver(final LocaleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void addListener(final ChangeListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Tells the observers and listeners that the locale changed; one that is no longer alive is
     * dropped.
     */
    @Override
    public void refresh() {
        for (final LocaleObserver observer : observers) {
            if (observer.isAlive()) {
                observer.refreshLocale();
            } else {
                observers.remove(observer);
            }
        }
        for (final ChangeListener2 listener : listeners) {
            if (listener.isAlive()) {
                listener.notifyChanged();
            } else {
                listeners.remove(listener);
            }
        }
    }
}
