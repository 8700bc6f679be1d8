package com.misalia.basis.locale.caption;

import com.google.inject.ImplementedBy;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.Locale;

/**
 * Gives a client's packages their captions in the display locale, and switches that locale. The
 * application's {@link LocaleContext} is the one localizer.
 */
@ImplementedBy(LocaleContext.class)
public interface Localizer {

    /** The context whose locale the captions are read in. */
    LocaleContext getLocaleContext();

    Locale getLocale();

    /** Shows the texts in the given locale; the captions made here follow it. */
    void setLocale(Locale locale);

    /** The locales the user may choose from. */
    void setLocales(Locale... locales);

    /** Tells whatever shows captions that the locale changed. */
    void refresh();

    /** The captions of the bundle class (a resource bundle of the same name). */
    CaptionBundle getCaptions(Class<?> bundleClass);

    CaptionBundle getBundle(Class<?> bundleClass);

    default CaptionBundle bundleFor(Class<?> bundleClass) {
        return getCaptions(bundleClass);
    }

    default CaptionBundle forBundle(Class<?> bundleClass) {
        return getCaptions(bundleClass);
    }

    default CaptionBundle loadBundle(Class<?> bundleClass) {
        return getCaptions(bundleClass);
    }

    /** The locale that texts with values (dates, numbers) are formatted in: {@link #getLocale()}. */
    default Locale getFormatLocale() {
        return getLocale();
    }

    /** Shows the texts in the JVM's default locale. */
    default void useDefaultLocale() {
        setLocale(Locale.getDefault());
    }

    /** The locale that messages are formatted in. */
    default Locale getResolver() {
        return getLocale();
    }

    default void fireChanged() {
        refresh();
    }
}
