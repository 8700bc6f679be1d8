package com.misalia.basis.resource.bundle;

import com.google.inject.ImplementedBy;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.Locale;

/**
 * Loads the caption bundles of a client's packages in the client's locale. The application's
 * {@link LocaleContext} is the one loader, so that every bundle follows its locale; it is also the
 * localizer and the message context that the screens and sessions are given.
 */
@ImplementedBy(LocaleContext.class)
public interface BundleLoader extends com.misalia.basis.i18n.bundle.LocaleResources,
        com.misalia.basis.locale.caption.Localizer, com.misalia.basis.messages.MessageContext {

    /** No locale at all, for a loader that has no application to offer locales from. */
    static Locale[] noLocales() {
        return new Locale[0];
    }

    /** The context whose locale the bundles are read in. */
    LocaleContext getLocaleContext();

    Locale getLocale();

    /** The settings that the bundles follow: the locale context. */
    default LocaleContext getSettings() {
        return getLocaleContext();
    }

    /** The locale that the bundles are read in now. */
    default Locale getCurrent() {
        return getLocale();
    }

    /** The language that the bundles are read in now, as the comparison rows read it. */
    default Locale getLanguage() {
        return getLocale();
    }

    /** Tells the listener when the locale changes. */
    void addListener(com.misalia.basis.localization.source.ChangeListener2 listener);

    /** The locale that texts are shown in. */
    Locale getDisplayLocale();

    /** Tells whatever shows captions that the locale changed. */
    void refresh();

    /** The captions of the bundle class (a resource bundle of the same name). */
    CaptionBundle getBundle(Class<?> bundleClass);

    CaptionBundle getCaptions(Class<?> bundleClass);

    /** The locales the user may choose from. */
    void setLocales(Locale... locales);

    default CaptionBundle load(Class<?> bundleClass) {
        return getBundle(bundleClass);
    }

    default CaptionBundle loadBundle(Class<?> bundleClass) {
        return getBundle(bundleClass);
    }

    default CaptionBundle createCaptions(Class<?> bundleClass) {
        return getBundle(bundleClass);
    }

    default CaptionBundle getLocalizer(Class<?> bundleClass) {
        return getBundle(bundleClass);
    }
}
